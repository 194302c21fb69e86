/*
 * A player screen fed in one of two ways: a single video serialized as JSON in the intent, or a
 * position and page in the list stored in VideoCacheManager under cacheKey. main() fills videos
 * from that source, and show() plays the item at position. The next button steps through the list.
 * At its end, loadNextPage asks the stored loader for page + 1, appends what arrives, moves to the
 * first new video and posts a VideoScrollPageEvent with the key and new page number.
 */
package com.pelbelia.video.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.R;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.event.VideoScrollPageEvent;
import com.pelbelia.video.interfaces.VideoListLoader;
import com.pelbelia.video.utils.VideoCacheManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one video of the list stored in VideoCacheManager under the key (or a single video);
 * "next" past the end loads the following page through the loader stored under the same key.
 */
public class VideoPlayActivity extends AbsActivity implements View.OnClickListener {

    /**
     * This is the screen's own list: addAll copies the references, so appending later pages does
     * not grow the list held in VideoCacheManager.
     */
    private final List<VideoBean> videos = new ArrayList<>();
    /**
     * Null in single-video mode. loadNextPage then returns at once, so next does nothing after the
     * only video.
     */
    private String cacheKey;
    private int position;
    /**
     * The last page loaded so far. It starts from the page extra, which defaults to 1.
     */
    private int page;
    /**
     * Set while a page request is pending, so repeated taps send only one request; onFinish clears
     * it.
     */
    private boolean loading;
    private VideoView videoView;
    private TextView titleView;

    public static void forward(Context context, int position, String cacheKey, int page, boolean flag) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("cacheKey", cacheKey);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    public static void forwardSingle(Context context, VideoBean video, boolean flag) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("video", JSON.toJSONString(video));
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void main() {
        videoView = findViewById(R.id.video_view);
        titleView = findViewById(R.id.video_title);
        findViewById(R.id.video_next).setOnClickListener(this);
        Intent intent = getIntent();
        String single = intent.getStringExtra("video");
        if (single != null) {
            videos.add(JSON.parseObject(single, VideoBean.class));
        } else {
            cacheKey = intent.getStringExtra("cacheKey");
            position = intent.getIntExtra("position", 0);
            page = intent.getIntExtra("page", 1);
            // A key with no stored list leaves videos empty, and show() then plays nothing.
            List<VideoBean> stored = VideoCacheManager.getInstance().getVideos(cacheKey);
            if (stored != null) {
                videos.addAll(stored);
            }
        }
        show();
    }

    private void show() {
        if (videos.isEmpty()) {
            return;
        }
        // A position past the stored list (a tap past the stored first page) shows its end.
        position = Math.max(0, Math.min(position, videos.size() - 1));
        // With 20 stored videos, position 25 becomes 19 and a negative position becomes 0.
        VideoBean video = videos.get(position);
        titleView.setText(video.getTitle());
        // A video without a URL still shows its title but leaves the player as it was.
        if (!TextUtils.isEmpty(video.getVideoUrl())) {
            videoView.setVideoURI(Uri.parse(video.getVideoUrl()));
            videoView.start();
        }
    }

    @Override
    public void onClick(View v) {
        // With 10 videos at position 9 there is no next item, so the tap asks for the following
        // page instead.
        if (position + 1 < videos.size()) {
            position++;
            show();
        } else {
            loadNextPage();
        }
    }

    private void loadNextPage() {
        final VideoListLoader loader = cacheKey == null ? null : VideoCacheManager.getInstance().getLoader(cacheKey);
        if (loader == null || loading) {
            return;
        }
        loading = true;
        loader.loadData(page + 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A failed or empty reply leaves page and position as they were, so the next tap
                // asks for the same page again.
                if (code != 0 || info == null || info.length == 0) {
                    return;
                }
                // The new page's videos are in the "list" field of the first info entry's JSON
                // object.
                List<VideoBean> more = JSON.parseArray(JSON.parseObject(info[0]).getString("list"), VideoBean.class);
                // page only advances when videos arrive; an empty list changes nothing.
                if (more != null && more.size() > 0) {
                    page++;
                    videos.addAll(more);
                    // position was the last index, so after the append it points at the first new
                    // video.
                    position++;
                    show();
                    EventBus.getDefault().post(new VideoScrollPageEvent(cacheKey, page));
                }
            }

            @Override
            public void onFinish() {
                loading = false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops streaming before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
