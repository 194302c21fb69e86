/*
 * Immutable holder of one page index.
 */
package com.pelbelia.common.bean;

public class MainPageSle {
    private int page;

    public MainPageSle(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
