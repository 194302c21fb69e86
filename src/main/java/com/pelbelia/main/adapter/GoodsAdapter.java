/*
 * Binds goods list beans to ItemHolder rows, each showing the title and price together with the
 * image, and opens GoodsDetailsActivity for a clicked item.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.main.activity.GoodsDetailsActivity;
import com.pelbelia.main.bean.GoodsListBean;

public class GoodsAdapter extends RefreshAdapter<GoodsListBean.ListBean> {

    public GoodsAdapter(final Context context) {
        super(context);
        // The click listener is set in the constructor, so every GoodsAdapter opens details with
        // the bean's numeric id turned into a string.
        setListener(new ItemClickListener<GoodsListBean.ListBean>() {
            @Override
            public void onItemClick(GoodsListBean.ListBean bean, int position) {
                GoodsDetailsActivity.open(context, String.valueOf(bean.getId()));
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodsListBean.ListBean bean = data.get(position);
        ((ItemHolder) holder).bind(context, bean.getTitle() + "  ¥" + bean.getPrice(), bean.getImage(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performItemClick(position);
            }
        });
    }
}
