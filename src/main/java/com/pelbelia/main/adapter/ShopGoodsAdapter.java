/*
 * Lists shop goods as single-line LineHolder rows showing only the title. A tap hands the goods
 * bean and its position to the listener that comes from BaseRecyclerAdapter.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.video.bean.GoodsBean;

public class ShopGoodsAdapter extends BaseRecyclerAdapter<GoodsBean> {

    public ShopGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LineHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GoodsBean bean = data.get(position);
        ((LineHolder) holder).bind(bean, position, listener, bean.getTitle(), null);
    }
}
