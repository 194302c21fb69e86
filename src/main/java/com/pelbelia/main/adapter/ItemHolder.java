/*
 * Builds the item_home row that NewsAdapter, NewsMessageAdapter, VideoListAdapter and
 * WallpaperAdapter use. bind chooses from the image URL whether the picture is hidden, loaded, or
 * left as it was.
 */
package com.pelbelia.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.main.R;

/**
 * Row of the home lists: a picture and a line of text; a tap on the row goes to onItem.
 */
class ItemHolder extends RecyclerView.ViewHolder {
    final ImageView image;
    final TextView title;

    ItemHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_home, parent, false));
        image = (ImageView) itemView.findViewById(R.id.item_image);
        title = (TextView) itemView.findViewById(R.id.item_title);
    }

    void bind(Context context, String text, String imageUrl, View.OnClickListener onItem) {
        title.setText(text);
        // A null URL hides the image view, an empty string leaves the view and whatever it last
        // showed unchanged, and any other URL is loaded into it.
        if (imageUrl == null) {
            image.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.display(context, imageUrl, image);
        }
        // A null onItem, which NewsMessageAdapter passes, removes any listener set by an earlier
        // bind of this recycled holder.
        itemView.setOnClickListener(onItem);
    }
}
