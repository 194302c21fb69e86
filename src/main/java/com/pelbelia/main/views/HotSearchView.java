/*
 * Shows a two-column grid of hot search items for one category type, plus a "more" entry. The
 * constructor args supply the type and title. For type 0, handleArguments prefetches page 1 of the
 * more list into videoList, an item tap fetches that one video and opens the player, and the more
 * entry plays videoList. For other types, an item tap opens a web page and the more entry opens
 * HotSearchMoreActivity. Video lists and loaders reach the player through VideoCacheManager under
 * string keys, and onDestroy removes them.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.HotSearchAdapter;
import com.pelbelia.main.activity.HotSearchMoreActivity;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.bean.HotSearchBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.web.WebForwardData;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.interfaces.VideoListLoader;
import com.pelbelia.video.utils.VideoCacheManager;
import com.pelbelia.video.http.VideoHttpUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import com.alibaba.fastjson.JSON;
import lib.common.util.StringUtil;

public class HotSearchView extends BaseView implements View.OnClickListener {

    private int type;
    private CommonRefreshView refreshView;
    private HotSearchAdapter adapter;

    private RelativeLayout moreLayout;

    private List<VideoBean> videoList;
    /**
     * Cache key for the list played from the more entry; handleArguments replaces it for type 0.
     */
    private String searchVideoKey = "SearchMoreVideo";
    /**
     * Cache key for single videos opened from grid items.
     */
    private String rankingVideoKey = "videoRanking";
    private String moreTitle;

    private VideoListLoader searchVideoLoader;
    private VideoListLoader rankingVideoLoader;

    public HotSearchView(Context context, ViewGroup parentView,Object... args) {
        super(context, parentView,args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hot_search;
    }

    /**
     * Requests one page of the more list for the current type; both the type-0 prefetch and the
     * player's loader use it.
     */
    private void loadHotSearchMore(int p, HttpCallback callback) {
        MainHttpUtil.getHotSearchMore(type, p, callback);
    }

    @Override
    public void init() {
        initList();
    }
    @Override
    protected void handleArguments(Object... args) {
        // args must hold an int type at index 0 and a String title at index 1, or the casts fail.
        type = (int) args[0];
        if (type == 0) {
            searchVideoKey="videoRanking";
            // Fetches page 1 ahead of time so the more entry can start playback at once. Until a
            // successful reply arrives, videoList stays null and playSearchVideos does nothing.
            loadHotSearchMore(1, new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    if (HttpCodeUtil.isSuccess(code)) {
                        JSONObject obj = StringUtil.parseJson(info[0]);
                        videoList = JSON.parseArray(StringUtil.getString(obj, "list"), VideoBean.class);
                    }
                }
            });
        }
        moreTitle = (String) args[1];
    }

    private void initList() {
        refreshView = (CommonRefreshView) findViewById(R.id.recyclerView);
        moreLayout = (RelativeLayout) findViewById(R.id.more);
        moreLayout.setOnClickListener(this);
        // The grid loads once without paging; loadData ignores the page number and sends only the
        // type.
        refreshView.setLoadMoreEnable(false);
        refreshView.setLayoutManager(new GridLayoutManager(DrawableUtil.getContext(), 2, GridLayoutManager.VERTICAL, false));
        adapter = new HotSearchAdapter(mContext);
        refreshView.setRecyclerViewAdapter(adapter);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<HotSearchBean.ListBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getSearchRecommend(type, callback);
            }

            @Override
            public BaseRecyclerAdapter<HotSearchBean.ListBean> getAdapter() {
                if (adapter == null) {
                    adapter = new HotSearchAdapter(mContext);
                    return adapter;
                }
                return adapter;
            }

            @Override
            public List<HotSearchBean.ListBean> processData(String[] info) {
                // The more entry becomes visible only when the list has at least one item; nothing
                // in this view hides it again.
                List<HotSearchBean.ListBean> list = JSON.parseObject(info[0], HotSearchBean.class).getList();
                if (list.size() > 0) {
                    moreLayout.setVisibility(View.VISIBLE);
                }
                return list;
            }

            @Override
            public void onLoadMoreSuccess(List<HotSearchBean.ListBean> list, int loadItemCount) {
            }

            @Override
            public void onRefreshSuccess(List<HotSearchBean.ListBean> list, int listCount) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
        refreshView.initData();
        adapter.setListener(new ItemClickListener<HotSearchBean.ListBean>() {
            @Override
            public void onItemClick(HotSearchBean.ListBean bean, int position) {
                if (type != 0) {
                    Bundle bundle = WebForwardData.newsOpen(bean.getTitle(), bean.getUrl(), bean.getId());
                    MainWebViewActivity.forward(mContext,bundle);
                }else {
                    // The ranking loader is created once and its loadData does nothing, so the
                    // player gets no further pages after a single tapped video.
                    if (rankingVideoLoader == null) {
                        rankingVideoLoader = new VideoListLoader() {
                            @Override
                            public void loadData(int p, HttpCallback callback) {
                            }
                        };
                    }
                    VideoHttpUtil.getVideoInfo(bean.getId(), new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            // Arrays.toString joins info into a bracketed, comma-separated string
                            // that is parsed as a JSON array. For example, an info array holding
                            // one object string gives a one-element list.
                            List<VideoBean> videoBeanList =  JSON.parseArray ( Arrays.toString(info), VideoBean.class);
                            VideoCacheManager videoCacheManager = VideoCacheManager.getInstance();
                            videoCacheManager.putVideos(rankingVideoKey, videoBeanList);
                            videoCacheManager.putLoader(rankingVideoKey, rankingVideoLoader);
                            VideoPlayActivity.forward(mContext,   0,  rankingVideoKey,  1,  true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Type decides the more action: for any type other than 0 it opens the more screen with
        // the title, and for type 0 it plays the prefetched list.
        if(type!=0){
            HotSearchMoreActivity.open(mContext,type,moreTitle);
        }else {
            playSearchVideos();
        }
    }

    private void playSearchVideos() {
        if (videoList == null) {
            return;
        }
        // A new loader is built on each tap, so the player fetches later pages through
        // loadHotSearchMore with its own page number.
        searchVideoLoader = new VideoListLoader() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                loadHotSearchMore(p, callback);
            }
        };
        VideoCacheManager videoCacheManager = VideoCacheManager.getInstance();
        videoCacheManager.putVideos(searchVideoKey, videoList);
        videoCacheManager.putLoader(searchVideoKey, searchVideoLoader);
        VideoPlayActivity.forward(mContext, 0, searchVideoKey, 1, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the videos and loaders under both keys, so the cache no longer holds this view's
        // lists once it is destroyed.
        if(!TextUtils.isEmpty(searchVideoKey)){
            VideoCacheManager videoCacheManager=VideoCacheManager.getInstance();
            videoCacheManager.removeVideos(searchVideoKey);
            videoCacheManager.removeVideos(rankingVideoKey);
            videoCacheManager.removeLoader(searchVideoKey);
            videoCacheManager.removeLoader(rankingVideoKey);
        }
    }
}
