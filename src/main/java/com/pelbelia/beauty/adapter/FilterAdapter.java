package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.beauty.bean.FilterBean;
import com.pelbelia.common.interfaces.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

import cn.tillusory.sdk.bean.TiFilterEnum;

/**
 * One tile per filter the beauty SDK offers.
 */
public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<FilterBean> list = new ArrayList<>();
    private ItemClickListener<FilterBean> listener;

    public FilterAdapter(Context context) {
        this.context = context;
        for (TiFilterEnum filter : TiFilterEnum.values()) {
            list.add(new FilterBean(filter));
        }
    }

    public void setItemClickListener(ItemClickListener<FilterBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF3A6EA5);
        view.setTextColor(0xFFFFFFFF);
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getTiFilterEnum().name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
