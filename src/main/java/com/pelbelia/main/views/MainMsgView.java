/*
 * Shows a messages tab with a list that merges two HTTP-fetched user lists: profiles for the IM
 * conversations that ImManager holds, and org users the backend allows chatting with. Above the
 * list sit six fixed notification entries: official, system, fans, likes, @ and comments. init
 * builds the list, calls autoRefresh, whose refresh listener runs onLazyLoad, and registers for
 * ImMessageEvent on EventBus. release undoes that registration and cancels two tagged requests.
 * imUsers is shared state: loadImUserInfo replaces it, and loadOrgFriends adds org users into it
 * in place. Opening an entry clears its unread count in ImManager before navigating.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.http.JSONObjectHttpCallback;
import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.jpush.event.ImMessageEvent;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ImUserAdapter;
import com.pelbelia.main.activity.ContactsActivity;
import com.pelbelia.main.activity.ImMsgAtActivity;
import com.pelbelia.main.activity.ImMsgCommentActivity;
import com.pelbelia.main.activity.ImMsgFansActivity;
import com.pelbelia.main.activity.ImMsgOffcialActivity;
import com.pelbelia.main.activity.ImMsgSystemActivity;
import com.pelbelia.main.activity.ImMsgZanActivity;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.activity.MenuChatRoomActivity;
import com.pelbelia.main.activity.MsgMenuActivity;
import com.pelbelia.main.custom.DividerDecoration;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import lib.common.util.StringUtil;

/**
 * 消息
 */

public class MainMsgView extends LazyLoadView implements View.OnClickListener, ImUserAdapter.ImUserClickListener {

    private ImUserAdapter msgAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View fansView;
    private TextView offcialView;
    private TextView systemView;
    private View likeView;
    private View atView;
    private View commentView;
    private TextView offcialTitleView;
    private TextView offcialDescView;
    private TextView systemTitleView;
    private TextView systemDescView;
    /**
     * Starts as an empty list so that an org merge can run before the conversation profiles
     * arrive; loadImUserInfo replaces it rather than appending to it.
     */
    private List<ImUserBean> imUsers = new ArrayList<>();
    /**
     * Picked in loadOrgFriends and passed to the contacts screen; it stays null until an org list
     * with at least one user has loaded.
     */
    private ImUserBean systemUser;

    public MainMsgView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_msg;
    }

    @Override
    public void init() {
        refreshLayout = (SmartRefreshLayout) findViewById(com.pelbelia.common.R.id.refreshLayout);
        // Only pull-to-refresh is enabled; a pull reruns onLazyLoad.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                onLazyLoad();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new DividerDecoration(mContext, DividerItemDecoration.VERTICAL, R.drawable.g_vertical_divider));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        msgAdapter = new ImUserAdapter(mContext, this);
        msgAdapter.setListener(this);
        recyclerView.setAdapter(msgAdapter);
        // autoRefresh fires the refresh listener set above, so the first load runs from here.
        refreshLayout.autoRefresh();
        findViewById(R.id.btn_contacts).setOnClickListener(this);
        fansView = findViewById(R.id.fans_dot);
        likeView = findViewById(R.id.zan_dot);
        atView = findViewById(R.id.at_dot);
        commentView = findViewById(R.id.comment_dot);
        offcialView = (TextView) findViewById(R.id.offcial_count);
        systemView = (TextView) findViewById(R.id.system_count);
        offcialTitleView = (TextView) findViewById(R.id.offcial_title);
        offcialDescView = (TextView) findViewById(R.id.offcial_desc);
        systemTitleView = (TextView) findViewById(R.id.system_title);
        systemDescView = (TextView) findViewById(R.id.system_desc);
        // All six header entries share onClick, which branches on the view id.
        for (int id : new int[]{R.id.btn_fans, R.id.btn_zan, R.id.btn_at, R.id.btn_comment, R.id.btn_offcial_msg, R.id.btn_system_msg}) {
            findViewById(id).setOnClickListener(this);
        }
        // Paired with the unregister call in release.
        EventBus.getDefault().register(this);
    }

    /**
     * 打开官方消息
     */
    private void openOfficialMsg() {
        // Each open method hides its badge, clears the count under the same key that
        // refreshMsgSummary matches, and then opens its screen.
        setViewVisible(offcialView, false);
        clearUnread("dsp_admin_1");
        ImMsgOffcialActivity.forward(mContext);
    }

    private void openSystemMsg() {
        setViewVisible(systemView, false);
        clearUnread("dsp_admin_2");
        ImMsgSystemActivity.forward(mContext);
    }

    /**
     * 打开粉丝消息
     */
    private void openFansMsg() {
        setViewVisible(fansView, false);
        clearUnread("dsp_fans");
        ImMsgFansActivity.forward(mContext);
    }

    /**
     * 打开点赞通知
     */
    private void openLikeMsg() {
        setViewVisible(likeView, false);
        clearUnread("dsp_like");
        ImMsgZanActivity.forward(mContext);
    }

    /**
     * 打开@通知
     */
    private void openAtMsg() {
        setViewVisible(atView, false);
        clearUnread("dsp_at");
        ImMsgAtActivity.forward(mContext);
    }

    /**
     * 打开评论通知
     */
    private void openCommentMsg() {
        setViewVisible(commentView, false);
        clearUnread("dsp_comment");
        ImMsgCommentActivity.forward(mContext);
    }


    private void loadImUserInfo() {
        String users = ImManager.getInstance().getConversationUserNames();
        // With no conversations, no request is sent and imUsers keeps its previous contents.
        if (TextUtils.isEmpty(users)) {
            return;
        }
        MainHttpUtil.getImUserInfo(users, new JSONObjectHttpCallback() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onSuccessData(JSONObject obj) {
                List<ImUserBean> list = JSON.parseArray(StringUtil.getString(obj, "list"), ImUserBean.class);
                // Replaces the whole shared list with the profiles filled with conversation data.
                imUsers = ImManager.getInstance().fillConversationInfo(list);
            }
        });
    }

    /**
     * 请求后台可以聊天的用户
     */
    private void loadOrgFriends() {
        MainHttpUtil.getOrgFriends(new JSONObjectHttpCallback() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (refreshLayout != null) {
                    // Ends the refresh animation started by autoRefresh or by a pull.
                    refreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void onSuccessData(JSONObject obj) {
                List<ImUserBean> list = JSON.parseArray(StringUtil.getString(obj, "list"), ImUserBean.class);
                List<ImUserBean> userList = ImManager.getInstance().fillConversationInfo(list);
                // The org users are merged into the shared imUsers list itself, so later reads of
                // imUsers see them.
                List<ImUserBean> imUserList = imUsers;
                if (imUserList != null) {
                    int len = userList != null ? userList.size() : 0;
                    systemUser = null;
                    // Walking backwards while inserting at index 0 keeps the server order at the
                    // top; e.g. org users [A,B,C] that are not in any conversation end up as
                    // [A,B,C, ...conversations].
                    for (int i = len - 1; i >= 0; i--) {
                        ImUserBean bean = userList.get(i);
                        // Because the walk runs backwards and each match overwrites the last, the
                        // match with the lowest index wins; e.g. matches at 1 and 3 leave index 1.
                        if (bean.getUserNicename().equals("系统消息")) {
                            systemUser = bean;
                        }
                        bean.setOrg(true);
                        // A user already present from the conversations is only flagged as org, so
                        // it is not listed twice.
                        ImUserBean existing = findUserById(imUserList, bean.getId());
                        if (existing != null) {
                            existing.setOrg(true);
                        } else {
                            imUserList.add(0, bean);//不在会话对话列表
                        }
                    }
                    // When no user is named "系统消息", the first org user serves as systemUser.
                    if (systemUser == null && len > 0) {
                        systemUser = userList.get(0);
                    }
                    userList = imUserList;
                }
                // If imUsers is null, the org list is shown as returned, without merging.
                msgAdapter.setList(userList);
            }
        });
    }

    /**
     * 根据id过滤
     */
    private ImUserBean findUserById(List<ImUserBean> list, String id) {
        // Returns the first user whose id matches, or null; id must be non-null because equals is
        // called on it.
        for (int i = 0; i < list.size(); i++) {
            ImUserBean bean = list.get(i);
            if (id.equals(bean.getId())) {
                return bean;
            }
        }
        return null;
    }

    /**
     * Visibility is changed only when it differs, and hiding uses INVISIBLE, so the badge keeps
     * its layout space.
     */
    private void setViewVisible(View view, boolean visible) {
        if (view != null) {
            if (visible) {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // The two requests run in parallel and nothing orders their replies, so the merge in
        // loadOrgFriends uses whatever imUsers holds when the org reply arrives.
        loadImUserInfo();
        loadOrgFriends();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_fans) {
            openFansMsg();

        } else if (i == R.id.btn_zan) {
            openLikeMsg();

        } else if (i == R.id.btn_at) {
            openAtMsg();

        } else if (i == R.id.btn_comment) {
            openCommentMsg();

        } else if (i == R.id.btn_offcial_msg) {
            openOfficialMsg();

        } else if (i == R.id.btn_system_msg) {
            openSystemMsg();

        } else if (i == R.id.btn_contacts) {
            // systemUser is null if the org list has not loaded yet or came back empty.
            ContactsActivity.forward(mContext, systemUser);

        } else if (i == R.id.main_msg_agent) {
            MsgMenuActivity.forward(mContext);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroying the view runs the same cleanup as an explicit release.
        release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void release() {
        super.release();
        EventBus.getDefault().unregister(this);
        // Pending requests are cancelled by their tag names.
        MainHttpUtil.cancel("getLastMessage");
        MainHttpUtil.cancel("getImUserInfo");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImUserMsgEvent(ImMessageEvent event) {
        if (event != null) {
            // Each event carries the sender id, last message, unread count and time, which decide
            // the target row or badge.
            refreshMsgSummary(event.getUid(), event.getLastMessage(), event.getUnReadCount(), event.getLastTime());
        }
    }

    /**
     * 清除未读消息
     */
    private void clearUnread(String from) {
        // The count is posted only when resetUnreadCount returns true.
        if (ImManager.getInstance().resetUnreadCount(from)) {
            ImManager.getInstance().postUnreadCount();
        }
    }

    private void refreshMsgSummary(String from, String lastMessage, int unreadCount, String lastTime) {
        // The six fixed sender keys update the header entries; any other sender id goes to the
        // conversation list below.
        if ("dsp_admin_1".equals(from)) {
            if (offcialTitleView != null) {
                offcialTitleView.setText(lastMessage);
            }
            if (offcialDescView != null) {
                offcialDescView.setText(lastTime);
            }
            if (offcialView != null) {
                setViewVisible(offcialView, true);
                // The badge text is the raw count, e.g. 3 shows "3".
                offcialView.setText(String.valueOf(unreadCount));
            }
            return;
        }
        if ("dsp_admin_2".equals(from)) {
            if (systemTitleView != null) {
                systemTitleView.setText(lastMessage);
            }
            if (systemDescView != null) {
                systemDescView.setText(lastTime);
            }
            if (systemView != null) {
                setViewVisible(systemView, true);
                systemView.setText(String.valueOf(unreadCount));
            }
            return;
        }
        if ("dsp_fans".equals(from)) {
            setViewVisible(fansView, true);
            return;
        }
        if ("dsp_like".equals(from)) {
            setViewVisible(likeView, true);
            return;
        }
        if ("dsp_at".equals(from)) {
            setViewVisible(atView, true);
            return;
        }
        if ("dsp_comment".equals(from)) {
            setViewVisible(commentView, true);
            return;
        }
        if (recyclerView != null && msgAdapter != null) {
            // A negative position means the sender is not listed yet, so its profile is fetched
            // and inserted with this event's message, count and time.
            int position = msgAdapter.findPosition(from);
            if (position < 0) {
                MainHttpUtil.getImUserInfo(from, new JSONObjectHttpCallback() {

                    @Override
                    public void onSuccessData(JSONObject obj) {
                        List<ImUserBean> list = JSON.parseArray(StringUtil.getString(obj, "list"), ImUserBean.class);
                        List<ImUserBean> imUserList = ImManager.getInstance().fillConversationInfo(list);
                        // When the lookup returns no profile, nothing is inserted.
                        if (imUserList == null || imUserList.size() < 1) {
                            return;
                        }
                        ImUserBean bean = imUserList.get(0);
                        bean.setLastMessage(lastMessage);
                        bean.setUnReadCount(unreadCount);
                        bean.setLastTime(lastTime);
                        msgAdapter.insertItem(bean);
                    }
                });
            } else {
                // A sender already in the list has its row updated in place.
                msgAdapter.updateItem(lastMessage, lastTime, unreadCount, position);
            }
        }
    }

    @Override
    public void onItemClick(ImUserBean bean) {
        clearUnread(bean.getId());
        // Org users open the menu chat room; all others open the plain chat room.
        if (bean.isOrg()) {
            MenuChatRoomActivity.forward(mContext, bean, true, 1);
        } else {
            ChatRoomActivity.forward(mContext, bean, true);
        }
    }

    @Override
    public void onItemDelete(ImUserBean bean, int position) {
        // Deletes the conversation stored in ImManager for this user id.
        ImManager.getInstance().deleteConversation(bean.getId());
    }

    @Override
    public void onMenuClick(int position) {
        // Positions 1 to 4 open fixed web pages; any other position does nothing.
        switch (position) {
            case 1:
                MainWebViewActivity.forward(mContext, "夺宝中心", AppUrls.TREASURE_CENTER_URL);
                break;
            case 2:
                MainWebViewActivity.forward(mContext, "赚钱技巧", AppUrls.MONEY_TIPS_URL);
                break;
            case 3:
                MainWebViewActivity.forward(mContext, "收徒素材", AppUrls.APPRENTICE_MATERIAL_URL);
                break;
            case 4:
                MainWebViewActivity.forward(mContext, "天天捡钱", AppUrls.DAILY_MONEY_URL);
                break;
        }
    }
}
