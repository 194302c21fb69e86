/*
 * Holds an id, a name and a type, with the type codes matching the ones noted on
 * WallpaperAdapter's type field.
 */
package com.pelbelia.main.bean;

public class WallpaperTitleBean {
    private int id;
    // 1 video, 2 wallpaper, 3 avatar
    private int type;
    /**
     * Only a plain string; nothing in this class builds it from the id or the type.
     */
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
