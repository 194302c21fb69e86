/*
 * Lists six fixed system senders in a RecyclerView inside the chat-room layout, with the message
 * bar hidden. main pairs each id with its display name, lets ImManager fill in the conversation
 * details, and hands the result to ImUserAdapter. A row click opens ChatRoomActivity for that
 * sender, with false as the send flag.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ImUserAdapter;

import java.util.ArrayList;
import java.util.List;

/** The system senders with their last message; a row opens that sender's messages. */
public class MsgMenuActivity extends AbsActivity implements ImUserAdapter.ImUserClickListener {

    /**
     * IDS and NAMES are parallel arrays: entry i of each forms one row, so both must keep the same
     * length and order.
     */
    private static final String[] IDS = {"dsp_admin_1", "dsp_admin_2", "dsp_fans", "dsp_like", "dsp_at", "dsp_comment"};
    private static final String[] NAMES = {"官方消息", "系统消息", "粉丝", "点赞", "@我的", "评论"};

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MsgMenuActivity.class));
    }

    @Override
    protected int getLayoutId() {
        // The chat-room layout is reused; main retitles it and hides chat_bar.
        return R.layout.activity_chat_room;
    }

    @Override
    protected void main() {
        ((TextView) findViewById(R.id.title)).setText("消息菜单");
        findViewById(R.id.chat_bar).setVisibility(View.GONE);
        List<ImUserBean> list = new ArrayList<>();
        for (int i = 0; i < IDS.length; i++) {
            ImUserBean bean = new ImUserBean();
            bean.setId(IDS[i]);
            bean.setUserNicename(NAMES[i]);
            list.add(bean);
        }
        ImUserAdapter adapter = new ImUserAdapter(mContext, null);
        adapter.setListener(this);
        // What fillConversationInfo adds is decided by ImManager; the list passed in holds only
        // ids and names.
        adapter.setList(ImManager.getInstance().fillConversationInfo(list));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(ImUserBean bean) {
        ChatRoomActivity.forward(mContext, bean, false);
    }
}
