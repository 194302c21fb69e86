/*
 * Holds two links, shareUrl and url, and four int values named width, height, left and top. No
 * units or relations among the numbers are defined here. Unset ints stay 0 and unset strings stay
 * null.
 */
package com.pelbelia.main.bean;

public class SharePrenticeBean {
    /**
     * shareUrl and url are set separately, and neither setter changes the other.
     */
    private String shareUrl;
    private String url;
    private int width;
    private int height;
    private int left;
    private int top;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
