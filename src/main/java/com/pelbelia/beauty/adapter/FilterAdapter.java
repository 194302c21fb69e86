/*
 * Lists one FilterBean per TiFilterEnum constant, in declaration order, each labelled with the
 * constant's name. A tap goes to the item listener with the bean and its position, and is dropped
 * while no listener is set.
 */
package com.pelbelia.beauty.adapter;

import android.content.Context;

import com.pelbelia.beauty.bean.FilterBean;
import com.pelbelia.common.interfaces.ItemClickListener;

import cn.tillusory.sdk.bean.TiFilterEnum;

/**
 * One tile per filter the beauty SDK offers.
 */
public class FilterAdapter extends TileAdapter<FilterBean> {

    private ItemClickListener<FilterBean> listener;

    public FilterAdapter(Context context) {
        // Width 0 makes TileAdapter reuse the height, so the tiles are 60dp squares.
        super(context, 0xFF3A6EA5, 0, 60);
        for (TiFilterEnum filter : TiFilterEnum.values()) {
            list.add(new FilterBean(filter));
        }
    }

    public void setItemClickListener(ItemClickListener<FilterBean> listener) {
        this.listener = listener;
    }

    @Override
    protected String nameOf(FilterBean item) {
        return item.getTiFilterEnum().name();
    }

    @Override
    protected void onTileClick(FilterBean item, int position) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }
}
