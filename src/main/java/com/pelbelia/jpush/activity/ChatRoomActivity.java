/*
 * Shows one conversation, identified by the uid extra, and sends text, faces and articles into it
 * through ImManager. main reads the extras, wires the list, buttons and face pager, clears the
 * unread count, loads the messages and then registers with EventBus; onDestroy unregisters. Each
 * send, and each incoming event for this uid, reloads the whole message list from ImManager and
 * redraws it. Subclasses open it through the protected start with their own class, uid and title.
 */
package com.pelbelia.jpush.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.FacePagerAdapter;
import com.pelbelia.common.interfaces.FaceClickListener;
import com.pelbelia.common.utils.EmojiResUtils;
import com.pelbelia.jpush.bean.ImMessageBean;
import com.pelbelia.jpush.bean.ImSendArticleBean;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.jpush.im.EmojiUtils;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.SelectTaskActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.content.CustomContent;

/** A conversation: its messages and, when canSend, a text box with faces and a task button (SelectTaskActivity); SendNewsDialog's article goes out here. */
public class ChatRoomActivity extends AbsActivity implements FaceClickListener {

    /**
     * The conversation key: it is compared with event uids and passed to every ImManager call.
     */
    private String uid;
    private EditText input;
    /**
     * Snapshot of ImManager.getMessageList(uid). refresh replaces it as a whole, and the adapter
     * only reads it.
     */
    private final List<ImMessageBean> messages = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_list_chat, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImMessageBean bean = messages.get(position);
            String text = ImManager.getInstance().getMessageText(bean.getRawMessage());
            // For custom messages (type 5), the title value from their custom content is appended
            // to the text.
            if (bean.getType() == 5) {
                text += ((CustomContent) bean.getRawMessage().getContent()).getAllStringValues().get("title");
            }
            TextView view = (TextView) holder.itemView;
            // Face names are turned into spans only in text messages (type 1).
            view.setText(bean.getType() == 1 ? EmojiUtils.replaceEmojiWithSpans(text) : text);
            // The user's own messages align to the end. Failed sends take the first colour below
            // and all other messages the second.
            view.setGravity(bean.isMine() ? Gravity.END : Gravity.START);
            view.setTextColor(bean.isSendFail() ? 0xFFD50000 : 0xFF333333);
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    };

    public static void forward(Context context, ImUserBean user, boolean canSend) {
        start(context, ChatRoomActivity.class, user.getId(), user.getUserNicename(), canSend);
    }

    /**
     * Puts the three extras that main reads. It is protected so that subclasses can open
     * themselves with a fixed uid and name.
     */
    protected static void start(Context context, Class<?> cls, String uid, String name, boolean canSend) {
        Intent intent = new Intent(context, cls);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        intent.putExtra("canSend", canSend);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    protected void main() {
        uid = getIntent().getStringExtra("uid");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("name"));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        input = findViewById(R.id.input);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                // The box is cleared only when a message was created and sent. A blank entry, or a
                // null message from createTextMessage, keeps the typed text.
                if (!text.isEmpty() && send(ImManager.getInstance().createTextMessage(uid, text))) {
                    input.setText("");
                }
            }
        });
        findViewById(R.id.btn_task).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectTaskActivity.forward(ChatRoomActivity.this, uid, getIntent().getStringExtra("name"));
            }
        });
        ((ViewPager) findViewById(R.id.faces)).setAdapter(new FacePagerAdapter(mContext, this));
        // canSend defaults to true, so callers that omit the extra get the input bar.
        if (!getIntent().getBooleanExtra("canSend", true)) {
            findViewById(R.id.chat_bar).setVisibility(View.GONE);
        }
        // Resets this conversation's unread count before postUnreadCount publishes the totals.
        ImManager.getInstance().resetUnreadCount(uid);
        ImManager.getInstance().postUnreadCount();
        refresh();
        // Registered after uid is set, because both event handlers compare against it.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns false without sending when bean is null. Otherwise it sends the bean and reloads the
     * list so the new message appears.
     */
    private boolean send(ImMessageBean bean) {
        if (bean == null) {
            return false;
        }
        ImManager.getInstance().sendMessageBean(bean);
        refresh();
        return true;
    }

    private void refresh() {
        messages.clear();
        messages.addAll(ImManager.getInstance().getMessageList(uid));
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImMessage(ImMessageBean bean) {
        // Events for other conversations are ignored. For this one the unread count is reset,
        // since the conversation is on screen, and the list reloads.
        if (uid.equals(bean.getUid())) {
            ImManager.getInstance().resetUnreadCount(uid);
            refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSendArticle(ImSendArticleBean a) {
        if (uid.equals(a.getUserId())) {
            // The article goes out first as a custom message. extraContent follows as a separate
            // text message only when it is non-empty.
            send(ImManager.getInstance().createCustomMessage(uid, a.getTitle(), a.getImage(), a.getContent(), a.getHit(), a.getUrl(), a.getIncome(), a.getId(), a.getType()));
            if (!TextUtils.isEmpty(a.getExtraContent())) {
                send(ImManager.getInstance().createTextMessage(uid, a.getExtraContent()));
            }
        }
    }

    @Override
    public void onFaceClick(String faceName, int resId) {
        // Inserts at the selection start. Any selected range is kept, not replaced.
        input.getText().insert(input.getSelectionStart(), EmojiUtils.buildDrawableSpan(faceName, resId));
    }

    /** Deletes the face name or the character before the cursor. */
    @Override
    public void onDeleteClick() {
        Editable text = input.getText();
        int end = input.getSelectionStart();
        // before is the text up to the cursor. If it ends in ']' and its last '[' opens a name
        // that EmojiResUtils maps to a non-zero id, the whole name is removed: with "hi[x]" and
        // the cursor at 5, start is 2 and "[x]" goes. Otherwise start falls back to one character
        // before the cursor.
        String before = text.toString().substring(0, end);
        int start = before.lastIndexOf('[');
        if (start < 0 || !before.endsWith("]") || EmojiResUtils.getResId(before.substring(start)) == 0) {
            start = end - 1;
        }
        // At cursor 0, start is -1 and nothing is deleted.
        if (start >= 0) {
            text.delete(start, end);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the finished screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
