/*
 * Shows income tasks as rows with a thumbnail, a title and a total profit. Each tap passes the
 * row's current adapter position to RefreshAdapter's performItemClick. The nested Vh does the view
 * lookups and the binding; IncomeDetailAdapter builds it too with the same layout.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.MoneyFormatter;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.IncomeTaskBean;

public class IncomeTaskAdapter extends RefreshAdapter<IncomeTaskBean> {

    public IncomeTaskAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Vh holder = new Vh(inflater.inflate(R.layout.item_income, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read when the tap happens, so the position matches the
                // row's current place even after the data has shifted.
                performItemClick(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((Vh) holder).bind(data.get(position));
    }

    /**
     * Package-visible and static so IncomeDetailAdapter can create and bind it without an instance
     * of this adapter. It needs the three view ids of item_income.
     */
    static class Vh extends RecyclerView.ViewHolder {
        ImageView thumb;
        TextView title;
        TextView profit;

        Vh(View itemView) {
            super(itemView);
            thumb = (ImageView) itemView.findViewById(R.id.item_income_thumb);
            title = (TextView) itemView.findViewById(R.id.item_income_title);
            profit = (TextView) itemView.findViewById(R.id.item_income_profit);
        }

        void bind(IncomeTaskBean bean) {
            title.setText(bean.getTitle());
            // The profit always gets a leading plus sign in front of MoneyFormatter's rendering of
            // the int total. A negative total would therefore show the plus sign followed by
            // whatever the formatter produces.
            profit.setText("+" + MoneyFormatter.format(bean.getTotalProfit()));
            // ImageLoader gets the item view's own context, so binding needs nothing from the
            // adapter beyond the bean.
            ImageLoader.display(itemView.getContext(), bean.getThumb(), thumb);
        }
    }
}
