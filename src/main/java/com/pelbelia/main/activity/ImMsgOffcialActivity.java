/*
 * Opens ChatRoomActivity's screen for the fixed sender id dsp_admin_1, passing false where
 * MenuChatRoomActivity passes its canSend flag.
 */
package com.pelbelia.main.activity;

import android.content.Context;

import com.pelbelia.jpush.activity.ChatRoomActivity;

/** The messages of the sender dsp_admin_1. */
public class ImMsgOffcialActivity extends ChatRoomActivity {

    public static void forward(Context context) {
        start(context, ImMsgOffcialActivity.class, "dsp_admin_1", "官方消息", false);
    }
}
