package com.pelbelia.common.adapter;

import android.content.Context;

/**
 * Adapter of a CommonRefreshView list.
 */
public abstract class RefreshAdapter<T> extends BaseRecyclerAdapter<T> {

    public RefreshAdapter(Context context) {
        super(context);
    }

    /**
     * Acts as a tap on the item at position: the listener gets that item.
     */
    public void performItemClick(int position) {
        if (listener != null && data != null && position >= 0 && position < data.size()) {
            listener.onItemClick(data.get(position), position);
        }
    }
}
