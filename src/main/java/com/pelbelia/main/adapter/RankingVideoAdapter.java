/*
 * Lists ranked videos in LineHolder rows without a second line. A tap passes the video and its
 * position to the listener that comes from BaseRecyclerAdapter.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.video.bean.VideoBean;

/**
 * Ranked videos: the rank number (continuing over the loaded pages) and the title.
 */
public class RankingVideoAdapter extends BaseRecyclerAdapter<VideoBean> {

    public RankingVideoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The rank is position + 1, e.g. index 0 shows "1. " before its title. The number follows
        // list order, so any item added or removed renumbers every row after it.
        VideoBean bean = data.get(position);
        ((LineHolder) holder).bind(bean, position, listener, (position + 1) + ". " + bean.getTitle(), null);
    }
}
