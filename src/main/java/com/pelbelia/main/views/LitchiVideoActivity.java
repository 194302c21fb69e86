/*
 * A screen that plays a single video. main() adds a new VideoView to the layout's page_content
 * container, then requests the video's details by the id extra. When the reply arrives, it sets
 * the page title and starts streaming from the returned URL, so nothing plays until that request
 * succeeds.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.R;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.http.VideoHttpUtil;

/**
 * Plays one video, fetched by its id.
 */
public class LitchiVideoActivity extends AbsActivity {
    private VideoView video;

    public static void forward(Context context, String videoId, int position) {
        context.startActivity(new Intent(context, LitchiVideoActivity.class)
                .putExtra("id", videoId).putExtra("position", position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void main() {
        // The VideoView is created in code, so addView gives it default layout params.
        video = new VideoView(mContext);
        ((ViewGroup) findViewById(R.id.page_content)).addView(video);
        VideoHttpUtil.getVideoInfo(getIntent().getStringExtra("id"), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array leaves the screen without a title or
                // video. Only the first info entry is parsed, as JSON for a VideoBean.
                if (code != 0 || info.length == 0) {
                    return;
                }
                VideoBean bean = JSON.parseObject(info[0], VideoBean.class);
                ((TextView) findViewById(R.id.page_title)).setText(bean.getTitle());
                video.setVideoURI(Uri.parse(bean.getVideoUrl()));
                video.start();
            }
        });
    }
}
