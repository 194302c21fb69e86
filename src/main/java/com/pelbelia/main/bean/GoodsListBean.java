/*
 * A list of goods, each with an int id, a title, an image and a price. The list field has no
 * default, so getList returns null until setList is called, unlike HotSearchBean, whose list
 * starts empty.
 */
package com.pelbelia.main.bean;

import java.util.List;

public class GoodsListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private String title;
        private String image;
        /**
         * The price is held as a String rather than a number, so it comes out exactly as it was
         * set.
         */
        private String price;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
