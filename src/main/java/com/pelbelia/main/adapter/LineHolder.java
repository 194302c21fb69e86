/*
 * Builds the item_line row that the hot-search, ranking-video, search-user and shop-goods adapters
 * use. bind is generic in the bean type, so one holder serves each adapter together with that
 * adapter's own typed ItemClickListener.
 */
package com.pelbelia.main.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.main.R;

/**
 * A row of item_line (title and a second line) whose tap reaches the adapter's listener.
 */
class LineHolder extends RecyclerView.ViewHolder {
    final TextView title;
    final TextView info;

    LineHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_line, parent, false));
        title = itemView.findViewById(R.id.title);
        info = itemView.findViewById(R.id.info);
    }

    <T> void bind(final T bean, final int position, final ItemClickListener<T> listener,
                  CharSequence titleText, CharSequence infoText) {
        title.setText(titleText);
        info.setText(infoText);
        // With null info text the view is GONE and the row shrinks to the title. Any non-null text
        // shows it again, which also undoes a hide left over from an earlier bind of the recycled
        // holder.
        info.setVisibility(infoText == null ? View.GONE : View.VISIBLE);
        // A new listener replaces the previous one on every bind, so a recycled row never reports
        // an old bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean and position are the values captured at bind time. A null listener
                // makes taps do nothing.
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });
    }
}
