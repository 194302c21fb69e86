/*
 * Opens ChatRoomActivity's screen for the fixed sender id dsp_comment, passing false where
 * MenuChatRoomActivity passes its canSend flag.
 */
package com.pelbelia.main.activity;

import android.content.Context;

import com.pelbelia.jpush.activity.ChatRoomActivity;

/** The messages of the sender dsp_comment. */
public class ImMsgCommentActivity extends ChatRoomActivity {

    public static void forward(Context context) {
        start(context, ImMsgCommentActivity.class, "dsp_comment", "评论", false);
    }
}
