package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.tillusory.sdk.bean.TiRockEnum;

/**
 * One tile per rock effect the beauty SDK offers.
 */
public class RockAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final TiRockEnum[] rocks = TiRockEnum.values();
    private RockSelectListener listener;

    public RockAdapter(Context context) {
        this.context = context;
    }

    public void setRockSelectListener(RockSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF8A4FB0);
        view.setTextColor(0xFFFFFFFF);
        int size = (int) (60 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(rocks[position].name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onRockSelect(rocks[position]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return rocks.length;
    }

    public interface RockSelectListener {
        void onRockSelect(TiRockEnum rock);
    }
}
