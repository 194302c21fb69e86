/*
 * A list of news items, each with an int id, a title, an image, a url and an int total profit. The
 * list has no default, so getList returns null until it is set. NewsAdapter reads the title,
 * image, url and id; NewsMessageAdapter reads only the title.
 */
package com.pelbelia.main.bean;

import java.util.List;

public class NewsInfoBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * RankListHelper uses String.valueOf of this id as its duplicate key, so two items with
         * the same id on different pages count as one.
         */
        private int id;
        private String title;
        private String image;
        private String url;
        private int totalProfit;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTotalProfit() {
            return totalProfit;
        }

        public void setTotalProfit(int totalProfit) {
            this.totalProfit = totalProfit;
        }
    }
}
