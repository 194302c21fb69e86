/*
 * Holds hot-search entries whose id, title and url are all strings, and keeps its list non-null
 * for its whole life.
 */
package com.pelbelia.main.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended searches of one type: videos (type 0, id = video id) or news pages.
 */
public class HotSearchBean {
    /**
     * Starts empty, and setList turns a null argument into a new empty list, so getList can be
     * iterated without a null check.
     */
    private List<ListBean> list = new ArrayList<>();

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list == null ? new ArrayList<ListBean>() : list;
    }

    public static class ListBean {
        private String id;
        private String title;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
