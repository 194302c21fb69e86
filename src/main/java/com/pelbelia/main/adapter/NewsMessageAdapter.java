/*
 * Shows news titles as text-only ItemHolder rows. The null image URL hides the picture, and the
 * null click listener leaves rows without any tap action.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.main.bean.NewsInfoBean;

public class NewsMessageAdapter extends BaseRecyclerAdapter<NewsInfoBean.ListBean> {

    public NewsMessageAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bind(context, data.get(position).getTitle(), null, null);
    }
}
