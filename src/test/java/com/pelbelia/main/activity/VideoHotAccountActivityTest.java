/*
 * Tests the hot account video list opened from the article search screen. A user is set in
 * UserManager before opening it. The header coin amount comes from the server and is then replaced
 * by a HotUpCoinEvent. A row tap passes the list to VideoPlayActivity through a VideoCacheManager
 * key carried in the intent, and VideoScrollPageEvents with that key set the list's page count.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.widget.TextView;

import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;
import com.pelbelia.server.ApiServer;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.event.HotUpCoinEvent;
import com.pelbelia.video.event.VideoScrollPageEvent;
import com.pelbelia.video.utils.VideoCacheManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.pelbelia.TestUtil.waitFor;
import static com.pelbelia.video.Rows.row;
import static com.pelbelia.video.Rows.started;
import static com.pelbelia.video.Rows.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class VideoHotAccountActivityTest {

    @Test
    public void showsTheCoinsAndHandsTheListToThePlayer() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        // The user is set directly, not through a login, before the activity makes its requests.
        UserBean user = new UserBean();
        user.setId("1001");
        user.setToken("token1001");
        UserManager.getInstance().setUserBean(user);
        SearchArticleActivity search = Robolectric.setupActivity(SearchArticleActivity.class);
        search.findViewById(R.id.search_hot_account).performClick();
        // Built from the intent the search screen's hot account button started.
        VideoHotAccountActivity activity = Robolectric.buildActivity(VideoHotAccountActivity.class, started(search)).setup().get();
        final CommonRefreshView list = (CommonRefreshView) activity.findViewById(R.id.refreshView);
        // Row 0 is the header.
        assertEquals("清晨的海边日出", title(list, 1));
        final TextView coin = (TextView) row(list, 0).findViewById(R.id.coin);
        waitFor(() -> "¥12.50".equals(coin.getText().toString()));
        // The event updates the header synchronously, so the new amount is asserted without
        // polling.
        EventBus.getDefault().post(new HotUpCoinEvent("20.00"));
        assertEquals("¥20.00", coin.getText().toString());

        // Row 2 is the second video, because row 0 is the header.
        row(list, 2).performClick();
        Intent intent = started(activity);
        // The cacheKey extra names this list's entry in VideoCacheManager: 7 videos and a loader,
        // so the player can show the same list and fetch more.
        String key = intent.getStringExtra("cacheKey");
        assertEquals(7, VideoCacheManager.getInstance().getVideos(key).size());
        assertNotNull(VideoCacheManager.getInstance().getLoader(key));
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("城市夜景延时摄影", ((TextView) player.findViewById(R.id.video_title)).getText().toString());

        // The player reports the pages it has loaded; other sessions' reports are ignored.
        EventBus.getDefault().post(new VideoScrollPageEvent("other", 5));
        EventBus.getDefault().post(new VideoScrollPageEvent(key, 2));
        // Only the event with this session's key counts, so the page count is 2, not 5.
        assertEquals(2, list.getPageCount());
    }
}
