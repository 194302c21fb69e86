/*
 * Opens ChatRoomActivity's screen for a given IM user, using the user's id and nickname as the
 * sender and title, and passing canSend through.
 */
package com.pelbelia.main.activity;

import android.content.Context;

import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImUserBean;

/** The conversation with an organisation user. */
public class MenuChatRoomActivity extends ChatRoomActivity {

    public static void forward(Context context, ImUserBean user, boolean canSend, int type) {
        start(context, MenuChatRoomActivity.class, user.getId(), user.getUserNicename(), canSend);
    }
}
