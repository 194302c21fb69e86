/*
 * Shows items as ItemHolder rows that carry only a thumbnail. A tap opens WallpaperActivity with
 * the adapter's content type, the item's url and its id as a string.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.main.activity.WallpaperActivity;
import com.pelbelia.main.bean.WallpaperBean;

public class WallpaperAdapter extends BaseRecyclerAdapter<WallpaperBean> {
    // 1 video, 2 wallpaper, 3 avatar
    private final int type;

    /**
     * The type is fixed for the adapter's lifetime, so every row of one adapter opens with the
     * same type.
     */
    public WallpaperAdapter(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null title passed to bind shows empty text, leaving only the picture visible.
        final WallpaperBean bean = data.get(position);
        ((ItemHolder) holder).bind(context, null, bean.getThumb(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WallpaperActivity.open(context, type, bean.getUrl(), String.valueOf(bean.getId()));
            }
        });
    }
}
