/*
 * Lists share targets, such as chat apps, as icon and name cells. The adapter reads a list of
 * ShareItem given in the constructor and treats a null list as empty. A click on a cell passes the
 * item and its position to the ItemClickListener set with setListener. Views are inflated with the
 * context from DrawableUtil rather than the parent's context.
 */
package com.pelbelia.common.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.share.ShareItem;
import com.pelbelia.common.utils.DrawableUtil;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private List<ShareItem> items = null;
    private ItemClickListener<ShareItem> listener;

    public ShareAdapter(List<ShareItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, final int position) {
        holder.bind(items.get(position));
        // A new click listener is attached on every bind. It captures the position it was bound
        // with and looks the item up again when clicked. Clicks before setListener is called do
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(items.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(DrawableUtil.getContext()).inflate(R.layout.item_share, parent, false));
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView name;

        public ShareViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.shareIcon);
            name = itemView.findViewById(R.id.shareName);
        }

        public void bind(ShareItem item){
            // The icon is a drawable resource id and the name is plain text, both read from the
            // ShareItem.
            icon.setImageResource(item.getIcon());
            name.setText(item.getName());
        }
    }

    public void setListener(ItemClickListener<ShareItem> listener) {
        this.listener = listener;
    }
}
