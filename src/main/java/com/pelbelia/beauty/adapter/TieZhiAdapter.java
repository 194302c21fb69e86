package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.beauty.bean.TieZhiBean;
import com.pelbelia.common.interfaces.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers, each a square tile with its name; the first one takes the sticker off.
 */
public class TieZhiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<TieZhiBean> list = new ArrayList<>();
    private ItemClickListener<TieZhiBean> listener;

    public TieZhiAdapter(Context context) {
        this.context = context;
        for (String name : new String[]{"无", "猫耳", "兔耳", "眼镜", "胡子", "皇冠"}) {
            list.add(new TieZhiBean(name));
        }
    }

    public void setItemClickListener(ItemClickListener<TieZhiBean> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF444444);
        view.setTextColor(0xFFFFFFFF);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * context.getResources().getDisplayMetrics().density)));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getName());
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

    public void release() {
        listener = null;
    }
}
