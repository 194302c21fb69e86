/*
 * Shows news items as ItemHolder rows with a title and an image. The constructor installs an
 * ItemClickListener that opens the tapped item's URL in NewsWebActivity, together with the
 * adapter's type and the item id. Each row's tap reaches that listener through RefreshAdapter's
 * performItemClick.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.web.NewsWebActivity;

public class NewsAdapter extends RefreshAdapter<NewsInfoBean.ListBean> {

    /**
     * type is not kept in a field; the listener captures it and passes it along with every item it
     * opens.
     */
    public NewsAdapter(final Context context, final int type) {
        super(context);
        setListener(new ItemClickListener<NewsInfoBean.ListBean>() {
            @Override
            public void onItemClick(NewsInfoBean.ListBean bean, int position) {
                NewsWebActivity.forward(context, bean.getUrl(), type, bean.getId());
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NewsInfoBean.ListBean bean = data.get(position);
        ((ItemHolder) holder).bind(context, bean.getTitle(), bean.getImage(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when the row was bound, not one read at tap time.
                performItemClick(position);
            }
        });
    }
}
