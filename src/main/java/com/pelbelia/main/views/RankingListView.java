/*
 * Shows a ranked list of either videos or news items in one CommonRefreshView, with the mode and
 * rank type taken from constructor arguments. init calls loadList, which installs the DataHelper
 * for the chosen mode and starts the first load. Each helper requests pages with rankType and
 * passes the parsed items, with the refresh view's page count, through a lazily made
 * RankListHelper. Tapping a video fetches its details, stores them and a loader in
 * VideoCacheManager under rankingTag, and opens VideoPlayActivity; onDestroy removes both entries.
 */
package com.pelbelia.main.views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.SpaceItemDecoration;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.NewsAdapter;
import com.pelbelia.main.adapter.RankingVideoAdapter;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.custom.RankListHelper;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.http.VideoHttpUtil;
import com.pelbelia.video.interfaces.VideoListLoader;
import com.pelbelia.video.utils.VideoCacheManager;
import com.alibaba.fastjson.JSON;
import lib.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ranking list in video or news mode, chosen by handleArguments. Tapping a video opens
 * VideoPlayActivity, with its data stored in VideoCacheManager under rankingTag.
 */
public class RankingListView extends BaseView implements ItemClickListener<VideoBean> {

    private CommonRefreshView refreshView;
    private RankingVideoAdapter videoAdapter;
    private NewsAdapter newsAdapter;

    private int rankType;

    private String rankingTag;

    @Override
    protected List<String> getCancelTag() {
        // A new list is built on each call, holding the two request tags this view reports through
        // the BaseView override.
        List<String> strings = new ArrayList<>();
        strings.add("getVideo");
        strings.add("VideoRank");
        return strings;
    }

    /**
     * Video mode is the default and stays in force when handleArguments gets null args.
     */
    private boolean isVideoMode = true;
    public RankingListView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ranking_list;
    }

    @Override
    public void init() {
        // Key for the VideoCacheManager entries written in onItemClick and removed in onDestroy.
        rankingTag = "videoRanking";
        refreshView = (CommonRefreshView) findViewById(R.id.ranking_list_rv_item);
        refreshView.setLayoutManager(new LinearLayoutManager(DrawableUtil.getContext()));
        // loadList reads isVideoMode and rankType, so handleArguments must already have run for
        // the arguments to take effect; otherwise video mode and rank type 0 are used.
        loadList();
    }

    // args: rank type, list mode (0 = videos, anything else = news)
    @Override
    protected void handleArguments(Object... args) {
        if(args == null){
            return;
        }
        // Both arguments are unboxed as Integer, so a missing or non-Integer value throws here.
        // Example: (3, 1) gives rankType 3 in news mode, while (3, 0) gives rankType 3 in video
        // mode.
        rankType = (int) args[0];
        isVideoMode = (int) args[1] == 0;
    }

    private void loadList() {
        if (isVideoMode) {
            initVideoList();
        } else {
            initNewsList();
        }
        // Runs after either branch, so the first page is requested through the helper that was
        // just installed.
        refreshView.initData();
    }

    private void initVideoList() {
        // The adapter is built here so that its click listener is set; getAdapter then finds it
        // non-null and returns this same instance.
        videoAdapter = new RankingVideoAdapter(mContext);
        videoAdapter.setListener(this);
        refreshView.setItemDecoration(new SpaceItemDecoration(DrawableUtil.getContext()));
        refreshView.setRecyclerViewAdapter(videoAdapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            private RankListHelper helper;

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.videoRank(p,rankType,callback);
            }

            @Override
            public BaseRecyclerAdapter<VideoBean> getAdapter() {
                if (videoAdapter == null) {
                    videoAdapter = new RankingVideoAdapter(mContext);
                }
                return videoAdapter;
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                if (!StringUtil.isEmpty(info)) {
                    if (helper == null) {
                        // The cast requires mContext to be an Activity; the helper is made on the
                        // first parse and reused for every later page.
                        helper = new RankListHelper((Activity) mContext);
                    }
                    // Arrays.toString joins the strings as "[a, b]", which forms a JSON array when
                    // each element is a JSON object; two video objects give a two-element list.
                    List<VideoBean> list = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                    // The same list object is returned after the helper has processed it, so any
                    // changes the helper makes reach the adapter.
                    helper.processVideoList(list, refreshView.getPageCount());
                    return list;
                } else {
                    return new ArrayList<>();
                }
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<VideoBean> l, int p) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<VideoBean> l, int p) {

            }
        });
    }

    private void initNewsList() {
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<NewsInfoBean.ListBean>() {
            private RankListHelper helper;

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getNewsRankingList(p,rankType,callback);
            }

            @Override
            public BaseRecyclerAdapter<NewsInfoBean.ListBean> getAdapter() {
                if (newsAdapter == null) {
                    newsAdapter = new NewsAdapter(mContext, 1);
                }
                return newsAdapter;
            }

            @Override
            public List<NewsInfoBean.ListBean> processData(String[] info) {
                // Unlike video mode, only info[0] is read, as a NewsInfoBean object whose list is
                // taken.
                List<NewsInfoBean.ListBean> list = JSON.parseObject(info[0], NewsInfoBean.class).getList();
                if (helper == null) {
                    helper = new RankListHelper((Activity) mContext);
                }
                helper.processNewsList(list, refreshView.getPageCount());
                return list;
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
    }

    private VideoListLoader videoLoader;

    @Override
    public void onItemClick(VideoBean bean, int position) {
        // One loader is created per view and reused for every tap; its loadData sends no request
        // and never calls the callback.
        if (null == videoLoader) {
            videoLoader = new VideoListLoader(){
                @Override
                public void loadData(int p, HttpCallback callback) {
                }
            };
        }

        VideoHttpUtil.getVideoInfo(bean.getVideoId(), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                List<VideoBean> list = JSON.parseArray(Arrays.toString(info), VideoBean.class);
                // Both entries are stored under rankingTag before forward is called, and only
                // inside onSuccess, so the player opens only after the lookup succeeds.
                VideoCacheManager.getInstance().putVideos(rankingTag, list);
                VideoCacheManager.getInstance().putLoader(rankingTag, videoLoader);
                VideoPlayActivity.forward(mContext, 0, rankingTag, 1,true);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // rankingTag is the same string for every instance, so this clears entries that any
        // RankingListView stored under it.
        VideoCacheManager.getInstance().removeVideos(rankingTag);
        VideoCacheManager.getInstance().removeLoader(rankingTag);
    }
}
