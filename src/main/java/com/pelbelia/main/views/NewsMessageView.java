/*
 * Shows message notices in a single vertical list that is filled once, with load-more switched
 * off. init wires a CommonRefreshView to a DataHelper whose loadData goes through loadMessages.
 * The helper parses the first response string as a NewsInfoBean and hands its list to a lazily
 * created NewsMessageAdapter, and the first load starts at the end of init.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.NewsMessageAdapter;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class NewsMessageView extends BaseView{

    private CommonRefreshView refreshView;

    private NewsMessageAdapter adapter;

    public NewsMessageView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_news_message;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.newsMessageContent);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        // loadMessages drops the page number, so only the first load makes sense for this list.
        refreshView.setLoadMoreEnable(false);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<NewsInfoBean.ListBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                loadMessages(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<NewsInfoBean.ListBean> getAdapter() {

                if (adapter == null) {
                    adapter = new NewsMessageAdapter(mContext);
                }
                return adapter;
            }

            @Override
            public List<NewsInfoBean.ListBean> processData(String[] info) {
                // Only info[0] is read; it must hold a JSON object in NewsInfoBean shape, and any
                // later strings are ignored.
                return JSON.parseObject(info[0], NewsInfoBean.class).getList();
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<NewsInfoBean.ListBean> l, int p) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<NewsInfoBean.ListBean> l, int p) {

            }
        });
        refreshView.initData();
    }

    /**
     * The page argument p is not passed on, so every call makes the same
     * MainHttpUtil.messageNotice request.
     */
    public void loadMessages(int p, HttpCallback callback) {
        MainHttpUtil.messageNotice(callback);
    }
}
