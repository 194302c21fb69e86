/*
 * Lists six stickers as TieZhiBeans built from fixed names, shown by name, and forwards each tap
 * with its bean and position to the item listener.
 */
package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.beauty.bean.TieZhiBean;
import com.pelbelia.common.interfaces.ItemClickListener;

/**
 * The stickers, each a tile with its name; the first one takes the sticker off.
 */
public class TieZhiAdapter extends TileAdapter<TieZhiBean> {

    private ItemClickListener<TieZhiBean> listener;

    public TieZhiAdapter(Context context) {
        // MATCH_PARENT is nonzero, so TileAdapter keeps it as the width and the rows span the list
        // instead of being square.
        super(context, 0xFF444444, ViewGroup.LayoutParams.MATCH_PARENT, 48);
        for (String name : new String[]{"无", "猫耳", "兔耳", "眼镜", "胡子", "皇冠"}) {
            list.add(new TieZhiBean(name));
        }
    }

    public void setItemClickListener(ItemClickListener<TieZhiBean> listener) {
        this.listener = listener;
    }

    @Override
    protected String nameOf(TieZhiBean item) {
        return item.getName();
    }

    @Override
    protected void onTileClick(TieZhiBean item, int position) {
        if (listener != null) {
            listener.onItemClick(item, position);
        }
    }

    /**
     * Clears the listener, so later taps reach nothing; the list itself is kept.
     */
    public void release() {
        listener = null;
    }
}
