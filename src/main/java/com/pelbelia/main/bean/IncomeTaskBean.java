/*
 * Plain data holder for one income entry. Of its fields, only the title, totalProfit and thumb are
 * read by IncomeTaskAdapter's row. The remaining fields are only set and read through their
 * getters and setters.
 */
package com.pelbelia.main.bean;

public class IncomeTaskBean {
    private String title;
    /**
     * An int total that IncomeTaskAdapter renders through MoneyFormatter with a leading plus sign.
     */
    private int totalProfit;
    private int type;
    /**
     * newsId is an int, while videoId and objectId are strings, so code that compares ids across
     * these fields has to convert types.
     */
    private int newsId;
    private String thumb;
    /**
     * hit is held as a String, not a number.
     */
    private String hit;
    private String videoId;
    /**
     * objectType and type are separate ints; this class gives their values no meaning and sets
     * neither from the other.
     */
    private int objectType;
    private String url;
    /**
     * url, newsDetailUrl, detailUrl and videoHref are four independent fields, and no setter fills
     * one from another.
     */
    private String newsDetailUrl;
    private String detailUrl;
    private String objectId;
    private String videoHref;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(int totalProfit) {
        this.totalProfit = totalProfit;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getHit() {
        return hit;
    }

    public void setHit(String hit) {
        this.hit = hit;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNewsDetailUrl() {
        return newsDetailUrl;
    }

    public void setNewsDetailUrl(String newsDetailUrl) {
        this.newsDetailUrl = newsDetailUrl;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getVideoHref() {
        return videoHref;
    }

    public void setVideoHref(String videoHref) {
        this.videoHref = videoHref;
    }
}
