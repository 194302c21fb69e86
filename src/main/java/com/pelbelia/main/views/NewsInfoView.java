/*
 * Shows a paged, pull-to-refresh news list for one category id, with row dividers, and can run a
 * highlight guide on its second row. init sets up a CommonRefreshView whose DataHelper builds each
 * page request in requestNewsPage and parses the reply with fastjson into NewsInfoBean rows. A
 * GuideBean event on the main thread highlights row 1. When the guide is tapped, that row's click
 * is performed through the adapter.
 */
package com.pelbelia.main.views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.NewsAdapter;
import com.pelbelia.main.bean.GuideBean;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.custom.GuideManager;
import com.pelbelia.main.custom.DividerDecoration;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.TreeMap;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsInfoView extends BaseView {
    private CommonRefreshView refreshView;
    private NewsAdapter adapter;
    private List<NewsInfoBean.ListBean> newsList = new ArrayList<>();
    private int categoryId;
    /**
     * Kept across calls, so every page after the first sends the same value as the page 1 request
     * that set it.
     */
    private int randomSeed;

    /**
     * userTag[0] must be an Integer category id. handleArguments casts it.
     */
    public NewsInfoView(Context context, ViewGroup root, Object... userTag) {
        super(context, root, userTag);
    }

    private void requestNewsPage(int p, HttpCallback callback) {
        // A TreeMap keeps the request parameters in sorted key order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("page", p);
        map.put("categoryId", categoryId);
        map.put("ad", 1);
        // Only a page 1 load draws a new value, from 0 to 99. For instance, if a refresh draws 42,
        // pages 2 and 3 also send rand 42 until the next refresh.
        if (p == 1) {
            randomSeed = new Random().nextInt(100);
        }
        map.put("rand", randomSeed);
        MainHttpUtil.getNewsInfo(map, callback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_news_info;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        refreshView = (CommonRefreshView) findViewById(R.id.recyclerView);
        refreshView.setLayoutManager(new LinearLayoutManager(context));
        refreshView.setItemDecoration(new DividerDecoration(context, LinearLayoutManager.VERTICAL));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<NewsInfoBean.ListBean>() {
            @Override
            public RefreshAdapter<NewsInfoBean.ListBean> getAdapter() {
                if (adapter == null) {
                    // Built once, on the refresh view's first request, and shared with userGuide.
                    adapter = new NewsAdapter(context, 1);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                requestNewsPage(p, callback);
            }

            @Override
            public List<NewsInfoBean.ListBean> processData(String[] info) {
                // Only the list inside the first response string is handed back for display.
                return JSON.parseObject(info[0], NewsInfoBean.class).getList();
            }

            @Override
            public void onRefreshFailure() {
            }

            @Override
            public void onRefreshSuccess(List<NewsInfoBean.ListBean> list, int p) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<NewsInfoBean.ListBean> list, int p) {

            }
        });
        refreshView.initData();
    }


    @Override
    protected void handleArguments(Object... userTag) {
        // The Integer in userTag[0] is unboxed here; anything else in that slot fails with an
        // exception.
        categoryId = (int) userTag[0];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userGuide(GuideBean event) {
        // findItemView(1) targets the second row. Nothing is shown if it returns null or the
        // adapter does not exist yet.
        View target = refreshView.findItemView(1);
        if (target != null && adapter != null) {
            GuideManager.create().showHighlightGuide((Activity) context, target, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the highlight acts as a tap on that same row.
                    adapter.performItemClick(1);
                }
            });
        }
    }
}
