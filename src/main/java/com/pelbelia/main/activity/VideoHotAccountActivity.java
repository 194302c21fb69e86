/*
 * Shows a paged list of hot-account videos, with the user's coin balance in the adapter's header.
 * The balance is set from each page's "coin" field and again whenever a HotUpCoinEvent arrives on
 * EventBus. Each refresh caches its list in VideoCacheManager under a per-instance tag. A tap
 * registers a loader for the same endpoint and opens the player at that position. The player
 * reports its page through VideoScrollPageEvent, which updates the page count here. onDestroy
 * cancels requests, unregisters from EventBus and removes the cached videos and loader.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.utils.ResUtils;
import com.pelbelia.common.utils.TextFormatUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.HotAccountAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.event.HotUpCoinEvent;
import com.pelbelia.video.event.VideoScrollPageEvent;
import com.pelbelia.video.interfaces.VideoListLoader;
import com.pelbelia.video.utils.VideoCacheManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists hot accounts with the user's coin total in the header. Tapping a video hands the list to
 * the player through VideoCacheManager under this screen's session tag.
 */
public class VideoHotAccountActivity extends AbsActivity implements ItemClickListener<VideoBean> {

    private CommonRefreshView refreshView;
    private HotAccountAdapter hotAdapter;
    private TextView coinText;
    /**
     * "videoHotAccount_" plus this instance's hash code, so two open instances keep separate cache
     * entries and ignore each other's scroll events.
     */
    private String sessionTag;
    private VideoListLoader accountLoader;

    public static void start(Context context) {
        Intent intent = new Intent(context, VideoHotAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(VideoBean bean, int position) {
        // Defaults to page 1 if the refresh view is missing. Otherwise the player is told how many
        // pages are already loaded, so its loader can continue from there.
        int shortVideoPage = 1;
        if (refreshView != null) {
            shortVideoPage = refreshView.getPageCount();
        }
        if (accountLoader == null) {
            accountLoader = new VideoListLoader() {
                @Override
                public void loadData(int i, HttpCallback httpCallback) {
                    MainHttpUtil.getHotAccount(i, httpCallback);
                }
            };
        }
        // The same loader is re-registered on every tap, under the same tag that holds the cached
        // videos.
        VideoCacheManager.getInstance().putLoader(sessionTag, accountLoader);
        VideoPlayActivity.forward(mContext, position, sessionTag, shortVideoPage, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_hot_account;
    }

    @Override
    protected void main() {
        setTitle(ResUtils.getString(R.string.more_account));
        sessionTag = "videoHotAccount_" + hashCode();
        refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        hotAdapter = new HotAccountAdapter(mContext);
        hotAdapter.setListener(this);
        refreshView.setRecyclerViewAdapter(hotAdapter);
        // The coin text lives in the adapter's header view, so the adapter must be created before
        // this lookup.
        coinText = hotAdapter.getHeaderView().findViewById(R.id.coin);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<VideoBean>() {
            @Override
            public void loadData( int p, HttpCallback callback) {
                MainHttpUtil.getHotAccount(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<VideoBean> getAdapter() {
                // The adapter is attached directly with setRecyclerViewAdapter above, so none is
                // supplied here.
                return null;
            }

            @Override
            public List<VideoBean> processData(String[] info) {
                if (info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    if (coinText != null) {
                        // The coin value is shown after the money symbol string. For example, a
                        // "coin" of "12.5" appears as that symbol followed by 12.5.
                        coinText.setText(TextFormatUtil.concat(ResUtils.getString(R.string.money_symbol), obj.getString("coin")));
                    }
                    return JSON.parseArray(obj.getString("list"), VideoBean.class);
                }
                return null;
            }

            @Override
            public void onRefreshSuccess(List<VideoBean> list, int p) {
                // Only refresh results are cached. Load-more pages are not added to the cache,
                // because onLoadMoreSuccess does nothing.
                VideoCacheManager.getInstance().putVideos(sessionTag, list);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<VideoBean> list, int dataCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }
        });
        // Registered before the first load, so coin and scroll events are received from the start.
        // It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        accountLoader = null;
        MainHttpUtil.cancel("getHotAccount");
        EventBus.getDefault().unregister(this);
        // Both cache entries are removed under the same tag used by putVideos and putLoader.
        VideoCacheManager.getInstance().removeVideos(sessionTag);
        VideoCacheManager.getInstance().removeLoader(sessionTag);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHotUpCoinEvent(HotUpCoinEvent hotUpCoinEvent) {
        if (coinText != null) {
            coinText.setText(TextFormatUtil.concat(ResUtils.getString(R.string.money_symbol), hotUpCoinEvent.getCoin()));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoScrollPageEvent(VideoScrollPageEvent e) {
        // Events from other screens, or arriving before the tag is set, are ignored.
        if (TextUtils.isEmpty(sessionTag) || !sessionTag.equals(e.getTag())) {
            return;
        }
        if (refreshView != null) {
            refreshView.setPageCount(e.getPageCount());
        }
    }
}
