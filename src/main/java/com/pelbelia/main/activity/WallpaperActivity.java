/*
 * Displays one media item from the url extra in the generic page layout: a playing VideoView for
 * type 1, and otherwise an image loaded by ImageLoader. The type extra also picks the title.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.main.R;

/**
 * Shows one item of a wallpaper category: type 1 a video, 2 a wallpaper, 3 an avatar.
 */
public class WallpaperActivity extends AbsActivity {

    public static void open(Context context, int type, String url, String objectId) {
        context.startActivity(new Intent(context, WallpaperActivity.class)
                .putExtra("type", type).putExtra("url", url).putExtra("id", objectId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void main() {
        // A missing type defaults to 2, so the item shows as an image with the wallpaper title.
        int type = getIntent().getIntExtra("type", 2);
        String url = getIntent().getStringExtra("url");
        ((TextView) findViewById(R.id.page_title)).setText(type == 1 ? "视频壁纸" : type == 3 ? "头像" : "壁纸");
        ViewGroup content = findViewById(R.id.page_content);
        if (type == 1) {
            VideoView video = new VideoView(mContext);
            content.addView(video);
            video.setVideoURI(Uri.parse(url));
            video.start();
        } else {
            ImageView image = new ImageView(mContext);
            content.addView(image);
            ImageLoader.display(mContext, url, image);
        }
    }
}
