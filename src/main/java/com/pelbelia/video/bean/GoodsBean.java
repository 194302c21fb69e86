package com.pelbelia.video.bean;

/**
 * One goods item of a shop; its video is fetched by videoId.
 */
public class GoodsBean {
    private String videoId;
    private String title;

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
}
