/*
 * Robolectric tests that drive the hot-search screen of SearchArticleActivity against the
 * in-process ApiServer, which setUp starts before each activity is created. Each test taps a row
 * or a "more" button and takes the next started Intent through Rows.started. It then checks the
 * intent's target and extras, the video list stored in VideoCacheManager under "videoRanking", or
 * the screen that the intent builds. The video test also subscribes to the default EventBus to see
 * which page the player asks for once it runs past the stored list.
 */
package com.pelbelia.main.views;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.TestUtil;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.HotSearchMoreActivity;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.activity.SearchArticleActivity;
import com.pelbelia.main.web.NewsWebActivity;
import com.pelbelia.server.ApiServer;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.event.VideoScrollPageEvent;
import com.pelbelia.video.utils.VideoCacheManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import okhttp3.OkHttpClient;

import static com.pelbelia.TestUtil.waitFor;
import static com.pelbelia.video.Rows.row;
import static com.pelbelia.video.Rows.started;
import static com.pelbelia.video.Rows.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HotSearchViewTest {
    /**
     * A fresh SearchArticleActivity from setUp, so each test starts from the first page of every
     * list.
     */
    private SearchArticleActivity activity;

    public static class PageEvents {
        VideoScrollPageEvent last;

        @Subscribe
        public void onEvent(VideoScrollPageEvent e) {
            last = e;
        }
    }

    @Before
    public void setUp() {
        // Started before the activity is set up, because the screen's lists are filled from this
        // server's replies.
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(SearchArticleActivity.class);
    }

    @Test
    public void videoTypePlaysTheTappedVideoAndMorePlaysTheListPageByPage() {
        final View more = activity.findViewById(R.id.more);
        // The grid is looked up through the parent of "more", so the test gets the list beside
        // that button and not another recyclerView in the activity.
        CommonRefreshView grid = (CommonRefreshView) ((View) more.getParent()).findViewById(R.id.recyclerView);
        assertEquals("自制冰粉教程", title(grid, 0));
        // "more" is tapped further down, so the test first waits until the list has loaded and
        // shown it.
        waitFor(() -> more.getVisibility() == View.VISIBLE);

        row(grid, 0).performClick();
        Intent intent = started(activity);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        // The tap stores the grid's videos under "videoRanking", and row 0 there is video 207.
        assertEquals("207", VideoCacheManager.getInstance().getVideos("videoRanking").get(0).getVideoId());
        row(grid, 1).performClick();
        intent = started(activity);
        // The position extra is an index into the stored list, so it must point at row 1's video,
        // 206, whatever the list's order.
        assertEquals("206", VideoCacheManager.getInstance().getVideos("videoRanking")
                .get(intent.getIntExtra("position", -1)).getVideoId());

        more.performClick();
        intent = started(activity);
        // "more" stores one whole page, ten videos, under the same key.
        assertEquals(10, VideoCacheManager.getInstance().getVideos("videoRanking").size());
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        final TextView playing = (TextView) player.findViewById(R.id.video_title);
        // The player opens on the first stored video, the same title as row 0 of the grid.
        assertEquals("自制冰粉教程", playing.getText().toString());
        PageEvents events = new PageEvents();
        EventBus.getDefault().register(events);
        // Starting at index 0, nine taps reach index 9, the last video of page 1. The tenth tap
        // asks for index 10, which page 1 does not hold.
        for (int i = 0; i < 10; i++) {
            player.findViewById(R.id.video_next).performClick();
        }
        // The eleventh video comes from page 2, loaded through the stored loader.
        waitFor(() -> "自驾川西第一天".equals(playing.getText().toString()));
        // The page event names the same cache key and asks for page 2.
        assertEquals("videoRanking", events.last.getTag());
        assertEquals(2, events.last.getPageCount());
        // The default EventBus is shared across the process, so the subscriber is removed before
        // the next test.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void moreAfterTheVideoListFailedStartsNoPlayer() throws Exception {
        // The client is pointed at a closed port, so every request the activity sends while it is
        // set up fails. The finally block undoes this with -1 even if setup throws.
        final OkHttpClient client = TestUtil.idleClient();
        TestUtil.proxy(client, TestUtil.closedPort());
        SearchArticleActivity offline;
        try {
            offline = Robolectric.setupActivity(SearchArticleActivity.class);
            TestUtil.idleClient();
        } finally {
            TestUtil.proxy(client, -1);
        }
        // After the failed load, "more" has no video list to hand to a player.
        final View more = offline.findViewById(R.id.more);
        // Pulled again once online: the grid and its "more" come back.
        ((CommonRefreshView) ((View) more.getParent()).findViewById(R.id.recyclerView)).initData();
        // The reload runs after the proxy is reset, so it can succeed and show "more" again.
        waitFor(() -> more.getVisibility() == View.VISIBLE);
        more.performClick();
        // Checked once, with no wait: the tap must start no activity at all, not even a late one.
        assertNull(shadowOf(offline).getNextStartedActivity());
    }

    @Test
    public void theNewsButtonShowsHotNewsAndTheNewsRankingWhichOpenNewsPages() {
        activity.findViewById(R.id.search_news).performClick();
        // The news section is the second child of the first child of search_content. The news
        // button makes it visible.
        View parent = ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.search_content)).getChildAt(0)).getChildAt(1);
        assertEquals(View.VISIBLE, parent.getVisibility());
        CommonRefreshView grid = (CommonRefreshView) parent.findViewById(R.id.recyclerView);

        row(grid, 0).performClick();
        Intent intent = started(activity);
        assertEquals(MainWebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The row's item travels as a JSON string in the "data" extra.
        JSONObject data = JSON.parseObject(intent.getStringExtra("data"));
        assertEquals("篮球联赛：主队加时取胜", data.getString("title"));
        assertEquals("120", data.getString("id"));

        parent.findViewById(R.id.more).performClick();
        intent = started(activity);
        assertEquals(HotSearchMoreActivity.class.getName(), intent.getComponent().getClassName());
        HotSearchMoreActivity moreScreen = Robolectric.buildActivity(HotSearchMoreActivity.class, intent).setup().get();
        // The more screen lists the same first hot-news item as the grid.
        assertEquals("篮球联赛：主队加时取胜", title((CommonRefreshView) moreScreen.findViewById(R.id.refreshView), 0));

        // The news ranking in the same section opens NewsWebActivity rather than
        // MainWebViewActivity, for the same item id, 120.
        row((CommonRefreshView) parent.findViewById(R.id.ranking_list_rv_item), 0).performClick();
        intent = started(activity);
        assertEquals(NewsWebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("120", JSON.parseObject(intent.getStringExtra("data")).getString("id"));
    }
}
