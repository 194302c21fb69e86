/*
 * Puts one header view, inflated once in the constructor, at position 0 and shows each VideoBean
 * as a LineHolder row below it. Because of the header, every adapter position is one past the
 * matching data index.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.main.R;
import com.pelbelia.video.bean.VideoBean;

/**
 * The hot accounts' videos under a header row (the coin total); clicks report the list position.
 */
public class HotAccountAdapter extends BaseRecyclerAdapter<VideoBean> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final View headerView;

    public HotAccountAdapter(Context context) {
        super(context);
        // Inflated with a null parent, so the RecyclerView layout params are set by hand to fill
        // the width.
        headerView = inflater.inflate(R.layout.header_hot_account, null, false);
        headerView.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getHeaderView() {
        return headerView;
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty data list still shows the header.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new LineHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 0 is the header and needs no binding; position 3, for example, binds
        // data.get(2) and reports index 2.
        if (position > 0) {
            VideoBean bean = data.get(position - 1);
            ((LineHolder) holder).bind(bean, position - 1, listener, bean.getTitle(), null);
        }
    }
}
