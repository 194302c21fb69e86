/*
 * Provides a generic RecyclerView adapter base that keeps a list of items and offers append,
 * prepend, replace and clear operations that refresh the attached view. Subclasses supply view
 * holders and binding; the base class supplies the item count, item ids and an item click listener
 * field. Each mutator checks that an adapter has been attached (recyclerView set by
 * onAttachedToRecyclerView) and does nothing otherwise. getData hands out the same list the
 * adapter reads from.
 */
package com.pelbelia.common.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.utils.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    protected LayoutInflater inflater;
    protected ItemClickListener<T> listener;
    protected List<T> data;
    protected RecyclerView recyclerView;

    /**
     * Starts with an empty ArrayList so the mutators have a list to work on.
     */
    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    /**
     * New items go in front of the current ones, which shifts every old position, so the whole set
     * is redrawn rather than a ranged insert being sent. Null or empty input is ignored.
     */
    public void prependData(List<T> itemList) {
        if (recyclerView != null && data != null && itemList != null && itemList.size() > 0) {
            data.addAll(0, itemList);
            notifyDataSetChanged();
        }
    }

    protected boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable();
    }

    public void clearData() {
        if (recyclerView != null && data != null) {
            data.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Sends a ranged insert starting at the old size. For example, with 10 items, appending 5
     * notifies positions 10 to 14.
     */
    public void appendData(List<T> itemList) {
        if (recyclerView != null && data != null && itemList != null && itemList.size() > 0) {
            int start = data.size();
            data.addAll(itemList);
            notifyItemRangeInserted(start, itemList.size());
        }
    }

    /**
     * Unlike the other mutators, an empty list is accepted here and empties the adapter.
     */
    public void replaceData(List<T> itemList) {
        if (recyclerView != null && itemList != null) {
            data.clear();
            data.addAll(itemList);
            notifyDataSetChanged();
        }
    }

    public void setListener(ItemClickListener<T> l) {
        listener = l;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public BaseRecyclerAdapter(Context context, List<T> itemList) {
        this.data = itemList;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Stable ids are turned on here, and getItemId returns the position as the id.
        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
