/*
 * Opens ChatRoomActivity's screen for the fixed sender id dsp_like, passing false where
 * MenuChatRoomActivity passes canSend.
 */
package com.pelbelia.main.activity;

import android.content.Context;

import com.pelbelia.jpush.activity.ChatRoomActivity;

/** The messages of the sender dsp_like. */
public class ImMsgZanActivity extends ChatRoomActivity {

    public static void forward(Context context) {
        start(context, ImMsgZanActivity.class, "dsp_like", "点赞", false);
    }
}
