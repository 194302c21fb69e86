/*
 * Holds one video's id, title, thumbnail and stream URL as a fastjson bean. Its getters and
 * setters are how JSON.parseObject fills it from a reply and how JSON.toJSONString writes it into
 * an intent extra for the player.
 */
package com.pelbelia.video.bean;

public class VideoBean {
    private String videoId;
    private String title;
    private String thumb;
    private String videoUrl;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
