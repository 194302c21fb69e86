/*
 * Checks the ranking list on SearchArticleActivity. Its rows are numbered titles, and a tap opens
 * VideoPlayActivity with the cacheKey extra "videoRanking". The test also checks the video list
 * stored in VideoCacheManager under that key, and that the player shows the tapped video's plain
 * title.
 */
package com.pelbelia.main.views;

import android.content.Intent;
import android.widget.TextView;

import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.SearchArticleActivity;
import com.pelbelia.server.ApiServer;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.utils.VideoCacheManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.pelbelia.video.Rows.row;
import static com.pelbelia.video.Rows.started;
import static com.pelbelia.video.Rows.title;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RankingListViewTest {

    @Test
    public void aTapOpensThePlayerOnTheFetchedVideoUnderTheRankingKey() {
        // The server must run before the activity is set up, because the ranking is filled from
        // its reply.
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        SearchArticleActivity activity = Robolectric.setupActivity(SearchArticleActivity.class);
        CommonRefreshView ranking = (CommonRefreshView) activity.findViewById(R.id.ranking_list_rv_item);
        // Ranked by hits, numbered from 1.
        assertEquals("1. 自制冰粉教程", title(ranking, 0));
        assertEquals("2. 山间小路骑行记", title(ranking, 1));

        row(ranking, 1).performClick();
        Intent intent = started(activity);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("videoRanking", intent.getStringExtra("cacheKey"));
        // Row 1 was tapped, yet the stored list starts with its video, 206.
        List<VideoBean> stored = VideoCacheManager.getInstance().getVideos("videoRanking");
        assertEquals("206", stored.get(0).getVideoId());
        // Position 0 matches the stored list, not the row index 1.
        assertEquals(0, intent.getIntExtra("position", -1));

        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        // The player shows the title without the "2. " rank prefix that the row shows.
        assertEquals("山间小路骑行记", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
    }
}
