package com.pelbelia.video.bean;

/**
 * One goods item of a shop; its video is fetched by videoId.
 */
public class GoodsBean {
    private String videoId;
    private String name;
    private String thumb;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
