/*
 * Opens ChatRoomActivity's screen for the fixed sender id dsp_fans, passing false where
 * MenuChatRoomActivity passes canSend.
 */
package com.pelbelia.main.activity;

import android.content.Context;

import com.pelbelia.jpush.activity.ChatRoomActivity;

/** The messages of the sender dsp_fans. */
public class ImMsgFansActivity extends ChatRoomActivity {

    public static void forward(Context context) {
        start(context, ImMsgFansActivity.class, "dsp_fans", "粉丝", false);
    }
}
