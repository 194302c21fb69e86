package com.pelbelia.video.interfaces;

import com.pelbelia.common.http.HttpCallback;

/**
 * Loads one page of the video list a screen handed to the player.
 */
public interface VideoListLoader {
    void loadData(int page, HttpCallback callback);
}
