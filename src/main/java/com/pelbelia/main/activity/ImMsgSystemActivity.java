/*
 * Opens ChatRoomActivity's screen for the fixed sender id dsp_admin_2, passing false where
 * MenuChatRoomActivity passes its canSend flag.
 */
package com.pelbelia.main.activity;

import android.content.Context;

import com.pelbelia.jpush.activity.ChatRoomActivity;

/** The messages of the sender dsp_admin_2. */
public class ImMsgSystemActivity extends ChatRoomActivity {

    public static void forward(Context context) {
        start(context, ImMsgSystemActivity.class, "dsp_admin_2", "系统消息", false);
    }
}
