/*
 * One item of WallpaperAdapter: the thumb is what the row shows, while the url and the id, turned
 * into a String, go to WallpaperActivity on a tap.
 */
package com.pelbelia.main.bean;

public class WallpaperBean {
    private int id;
    private String thumb;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
