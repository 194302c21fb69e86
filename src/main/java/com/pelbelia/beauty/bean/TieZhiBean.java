/*
 * Immutable holder of one sticker's display name.
 */
package com.pelbelia.beauty.bean;

public class TieZhiBean {

    private final String name;

    public TieZhiBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
