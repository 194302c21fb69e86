/*
 * Shows income entries using IncomeTaskAdapter's row holder and item_income layout. Taps go
 * through this class's own ItemClickListener, which receives both the position and the bean,
 * rather than through the base listener.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.IncomeTaskBean;

public class IncomeDetailAdapter extends BaseRecyclerAdapter<IncomeTaskBean> {

    public interface ItemClickListener {
        void onItemClick(int position, IncomeTaskBean bean);
    }

    private ItemClickListener itemClickListener;

    public IncomeDetailAdapter(Context context, int incomeType) {
        super(context);
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the package-visible Vh from IncomeTaskAdapter, so the two adapters bind rows the
        // same way.
        final IncomeTaskAdapter.Vh holder = new IncomeTaskAdapter.Vh(inflater.inflate(R.layout.item_income, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not when the row is bound, so it
                // stays correct after inserts or removals. NO_POSITION is skipped so that data.get
                // is never called with -1.
                int position = holder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(position, data.get(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((IncomeTaskAdapter.Vh) holder).bind(data.get(position));
    }
}
