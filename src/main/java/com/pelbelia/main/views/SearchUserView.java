/*
 * Shows user search results for the key held in ReloadView's currentKey, loading only when
 * consumeLoad allows it. init sets up a CommonRefreshView whose DataHelper searches with
 * currentKey and parses each response string as a UserBean, and loadData then starts the first
 * page. markStale cancels the pending searchUser request and forceReload empties the adapter.
 * Follow events arriving over EventBus update the matching rows.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.utils.RouteUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.SearchUserAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.alibaba.fastjson.JSON;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchUserView extends ReloadView implements ItemClickListener<UserBean> {

    private CommonRefreshView refreshView;
    private SearchUserAdapter adapter;

    public SearchUserView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_user;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.refreshView);
        refreshView.setEmptyLayoutId(R.layout.view_empty_search);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<UserBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // With an empty key no request is sent and the callback is not called.
                if (!TextUtils.isEmpty(currentKey)) {
                    MainHttpUtil.searchUser(currentKey, p, callback);
                }
            }

            @Override
            public BaseRecyclerAdapter<UserBean> getAdapter() {
                if (adapter == null) {
                    adapter = new SearchUserAdapter(mContext);
                    // The adapter reports taps back to this view, whose onItemClick opens the
                    // tapped user's home page by id.
                    adapter.setListener(SearchUserView.this);
                }
                return adapter;
            }

            @Override
            public List<UserBean> processData(String[] info) {
                // Each string is one user object; Arrays.toString wraps them in brackets with
                // comma separators, which forms a JSON array.
                return JSON.parseArray(Arrays.toString(info), UserBean.class);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<UserBean> l, int p) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<UserBean> l, int p) {

            }
        });

        // Registered here and unregistered in onDestroy, so follow events are delivered only while
        // the view is initialised and not yet destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void markStale() {
        super.markStale();
        // Cancels requests tagged searchUser, the same tag that onDestroy cancels.
        MainHttpUtil.cancel("searchUser");
    }

    @Override
    public void forceReload() {
        super.forceReload();
        if(adapter!=null){
            adapter.clearData();
        }
    }

    @Override
    public void loadData() {
        // consumeLoad decides whether a load is due; when it returns false, nothing is requested.
        if (!consumeLoad()) {
            return;
        }
        // refreshView stays null until init has run, so a call before that only consumes the load
        // flag.
        if (null != refreshView) {
            refreshView.initData();
        }
    }

    @Override
    public void onItemClick(UserBean bean, int position) {
        RouteUtil.forwardUserHome(bean.getId());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        MainHttpUtil.cancel("searchUser");
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowEvent(FollowEvent e) {
        if(null!=adapter){
            // Rows are matched by the followed user's id and given the event's attention state;
            // this runs on the main thread, as the subscription requires.
            adapter.updateItem(e.getToUid(),e.getIsAttention());
        }
    }
}
