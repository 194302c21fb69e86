/*
 * Requests one video's details, sending its id as the only parameter, videoId, in an immutable
 * single-entry map.
 */
package com.pelbelia.video.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;

import java.util.Collections;

public class VideoHttpUtil {

    public static void getVideoInfo(String videoId, HttpCallback cb) {
        HttpClient.get("getVideoInfo", Collections.singletonMap("videoId", videoId), cb);
    }
}
