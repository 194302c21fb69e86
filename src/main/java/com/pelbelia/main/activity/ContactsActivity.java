/*
 * Lists the organisation's users fetched by MainHttpUtil.getOrgFriends and opens a chat with the
 * user who is tapped. It reuses the chat room layout with the input bar hidden. The adapter starts
 * with no list and is filled once the reply arrives.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.JSONObjectHttpCallback;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ImUserAdapter;
import com.pelbelia.main.http.MainHttpUtil;

import org.json.JSONObject;

import lib.common.util.StringUtil;

/** The organisation's users to chat with. */
public class ContactsActivity extends AbsActivity implements ImUserAdapter.ImUserClickListener {

    public static void forward(Context context, ImUserBean systemUser) {
        context.startActivity(new Intent(context, ContactsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void main() {
        ((TextView) findViewById(R.id.title)).setText("通讯录");
        // The shared layout's chat bar has no use on a contacts list.
        findViewById(R.id.chat_bar).setVisibility(View.GONE);
        // Built with a null list; setList in the callback supplies the data.
        final ImUserAdapter adapter = new ImUserAdapter(mContext, null);
        adapter.setListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        MainHttpUtil.getOrgFriends(new JSONObjectHttpCallback() {
            @Override
            public void onSuccessData(JSONObject obj) {
                // Reads the "list" field of the reply object as an array of users.
                adapter.setList(JSON.parseArray(StringUtil.getString(obj, "list"), ImUserBean.class));
            }
        });
    }

    @Override
    public void onItemClick(ImUserBean bean) {
        // Opens the chat with canSend true, so the user can write.
        MenuChatRoomActivity.forward(mContext, bean, true, 1);
    }
}
