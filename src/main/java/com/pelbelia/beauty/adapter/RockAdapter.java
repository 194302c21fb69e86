/*
 * Lists every TiRockEnum constant directly, each labelled by its name, and hands a tapped constant
 * to the RockSelectListener without its position. Taps are ignored until a listener is set.
 */
package com.pelbelia.beauty.adapter;

import android.content.Context;

import java.util.Arrays;

import cn.tillusory.sdk.bean.TiRockEnum;

/**
 * One tile per rock effect the beauty SDK offers.
 */
public class RockAdapter extends TileAdapter<TiRockEnum> {

    private RockSelectListener listener;

    public RockAdapter(Context context) {
        // Width 0 gives square tiles, because TileAdapter uses the 60dp height for both sides.
        super(context, 0xFF8A4FB0, 0, 60);
        list.addAll(Arrays.asList(TiRockEnum.values()));
    }

    public void setRockSelectListener(RockSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected String nameOf(TiRockEnum item) {
        return item.name();
    }

    @Override
    protected void onTileClick(TiRockEnum item, int position) {
        if (listener != null) {
            listener.onRockSelect(item);
        }
    }

    public interface RockSelectListener {
        void onRockSelect(TiRockEnum rock);
    }
}
