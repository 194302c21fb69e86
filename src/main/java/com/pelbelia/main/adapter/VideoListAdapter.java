/*
 * Shows videos as ItemHolder rows with a thumbnail and a title. A tap opens LitchiVideoActivity
 * directly with the video id and the row's bind-time position, without going through the listener
 * from BaseRecyclerAdapter.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.main.views.LitchiVideoActivity;
import com.pelbelia.video.bean.VideoBean;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoBean> {

    public VideoListAdapter(Context context, int typeId) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Final so that the click listener created for this bind captures this row's video rather
        // than a later one.
        final VideoBean bean = data.get(position);
        ((ItemHolder) holder).bind(context, bean.getTitle(), bean.getThumb(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LitchiVideoActivity.forward(context, bean.getVideoId(), position);
            }
        });
    }
}
