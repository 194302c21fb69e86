/*
 * Shows a refreshable, paged list of videos for one category id, fetched from the server through a
 * CommonRefreshView. The id arrives as the first constructor argument and is read in
 * handleArguments. init connects the refresh view's data helper to litchiVideoList requests for
 * that id and then calls initData. The constructor also requests recommended goods for the same
 * id.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.VideoListAdapter;
import com.pelbelia.main.bean.GoodsListBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.bean.VideoBean;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VideoListView extends BaseView {
    private List<VideoBean> videoDatas = new ArrayList<>();
    private CommonRefreshView refreshView;
    /**
     * Used for the video list requests, the adapter and the goods request.
     */
    private int typeId;
    private VideoListAdapter adapter;

    public VideoListView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
        // Runs after the base constructor returns, using typeId as it stands at that point.
        loadRecommendGoods();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_news_info;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.recyclerView);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                loadVideoList(p, callback);
            }

            @Override
            public BaseRecyclerAdapter getAdapter() {
                // Created once and reused on every later getAdapter call, built with the category
                // id.
                if (adapter == null){
                    adapter = new VideoListAdapter(mContext,typeId);
                }
                return adapter;
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public List<VideoBean> processData(String[] info) {
                // Each response's info[0] is parsed as a JSON array of videos.
                return JSON.parseArray(info[0], VideoBean.class);
            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int listCount) { }

            @Override
            public void onLoadMoreSuccess(List<VideoBean> list, int listCount) {
            }
        });
        // The data helper is set before this call, because the refresh view's loads call back into
        // it.
        refreshView.initData();

    }

    /**
     * 第一个参数是视频分类id
     */
    @Override
    protected void handleArguments(Object... params) {
        // The cast unboxes an Integer, so a null or non-Integer first argument throws.
        typeId = (int) params[0];
    }

    private void loadVideoList(int p, HttpCallback callback) {
        // p is the page number that the refresh view passes to loadData.
        MainHttpUtil.litchiVideoList(typeId,p,-1, callback);
    }
    private void loadRecommendGoods(){
        MainHttpUtil.getGoodsRecommend(typeId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                GoodsListBean.ListBean data = JSON.parseObject(info[0], GoodsListBean.ListBean.class);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this view from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
