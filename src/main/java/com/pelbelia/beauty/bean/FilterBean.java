/*
 * Immutable holder of one TiFilterEnum, so the filter list can carry it as an item.
 */
package com.pelbelia.beauty.bean;

import cn.tillusory.sdk.bean.TiFilterEnum;

public class FilterBean {

    private final TiFilterEnum tiFilterEnum;

    public FilterBean(TiFilterEnum tiFilterEnum) {
        this.tiFilterEnum = tiFilterEnum;
    }

    public TiFilterEnum getTiFilterEnum() {
        return tiFilterEnum;
    }
}
