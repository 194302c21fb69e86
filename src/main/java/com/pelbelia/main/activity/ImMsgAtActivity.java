/*
 * Opens the chat room on the fixed sender dsp_at, read-only because canSend is false.
 */
package com.pelbelia.main.activity;

import android.content.Context;

import com.pelbelia.jpush.activity.ChatRoomActivity;

/** The messages of the sender dsp_at. */
public class ImMsgAtActivity extends ChatRoomActivity {

    public static void forward(Context context) {
        start(context, ImMsgAtActivity.class, "dsp_at", "@我的", false);
    }
}
