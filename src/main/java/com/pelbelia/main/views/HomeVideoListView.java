package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.VideoListAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.bean.VideoBean;

import java.util.List;

/**
 * The videos of one category (args[0], its id), loaded on the first onLazyLoad.
 */
public class HomeVideoListView extends LazyLoadView {
    private int typeId;
    private CommonRefreshView refreshView;
    private VideoListAdapter adapter;

    public HomeVideoListView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_news_info;
    }

    @Override
    protected void handleArguments(Object... args) {
        typeId = (int) args[0];
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.recyclerView);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public BaseRecyclerAdapter<VideoBean> getAdapter() {
                if (adapter == null) {
                    adapter = new VideoListAdapter(mContext, typeId);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.litchiVideoList(typeId, p, -1, callback);
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                return JSON.parseArray(info[0], VideoBean.class);
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int p) {
            }

            @Override
            public void onLoadMoreSuccess(List<VideoBean> list, int p) {
            }
        });
    }

    @Override
    public void onLazyLoad() {
        if (consumeFirstLoad()) {
            refreshView.initData();
        }
    }
}
