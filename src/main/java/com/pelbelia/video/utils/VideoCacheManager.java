/*
 * A process-wide singleton with two separate HashMaps that share keys: one holds a video list, the
 * other the loader for its further pages. The player reads both by the key in its intent. Entries
 * stay until removed one by one, and removeVideos leaves the loader of the same key in place.
 * Lists are stored by reference, so later changes to a stored list are seen by its readers.
 */
package com.pelbelia.video.utils;

import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.interfaces.VideoListLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hands a video list and the loader of its further pages to VideoPlayActivity under a key.
 */
public class VideoCacheManager {
    private static final VideoCacheManager INSTANCE = new VideoCacheManager();

    private final Map<String, List<VideoBean>> videos = new HashMap<>();
    private final Map<String, VideoListLoader> loaders = new HashMap<>();

    public static VideoCacheManager getInstance() {
        return INSTANCE;
    }

    public void putVideos(String key, List<VideoBean> list) {
        videos.put(key, list);
    }

    public List<VideoBean> getVideos(String key) {
        return videos.get(key);
    }

    public void putLoader(String key, VideoListLoader loader) {
        loaders.put(key, loader);
    }

    public VideoListLoader getLoader(String key) {
        return loaders.get(key);
    }

    public void removeVideos(String key) {
        videos.remove(key);
    }

    public void removeLoader(String key) {
        loaders.remove(key);
    }
}
