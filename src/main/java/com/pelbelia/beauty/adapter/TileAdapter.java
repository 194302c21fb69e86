/*
 * Base adapter for the beauty panel lists. Each subclass fills the protected list in its
 * constructor and supplies a label and a tap action for each item. Every row is a centred TextView
 * built in code, with no layout file, showing white text on the subclass's colour. The click
 * handler looks up the tapped item from the holder's position at click time.
 */
package com.pelbelia.beauty.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The beauty panel's lists: one tile of the given colour and height per item, with its name.
 */
abstract class TileAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    protected final List<T> list = new ArrayList<>();
    private final int color;
    /**
     * Pixels or a LayoutParams constant; 0 means the tile takes the computed height as its width,
     * which makes it square.
     */
    private final int width;
    private final int heightDp;

    TileAdapter(Context context, int color, int width, int heightDp) {
        this.context = context;
        this.color = color;
        this.width = width;
        this.heightDp = heightDp;
    }

    protected abstract String nameOf(T item);

    protected abstract void onTileClick(T item, int position);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setTextColor(0xFFFFFFFF);
        // Converts dp to px: 60dp at density 2.0 gives 120px.
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new RecyclerView.LayoutParams(width == 0 ? height : width, height));
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(nameOf(list.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than captured at bind time, so a shifted holder still
                // reports the right item; NO_POSITION, during removal, skips the tap.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onTileClick(list.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
