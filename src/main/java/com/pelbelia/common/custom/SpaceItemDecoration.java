/*
 * Item decoration that converts dp spacing to pixels once at construction and adds it as right and
 * bottom offsets of every item, plus a leading offset on the first item when the edge is included.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space (in dp) after each item, horizontal and vertical; with the edge included, also before
 * the first item in the list's direction (orientation 0 horizontal, 1 vertical).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int hSpace;
    private final int vSpace;
    private boolean includeEdge;

    public SpaceItemDecoration(Context context) {
        // Defaults: vertical, 5 dp each way; at density 2.75 that is Math.round(13.75) = 14 px.
        this(context, 1, 5, 5);
    }

    public SpaceItemDecoration(Context context, int orientation, float hSpace, float vSpace) {
        float density = context.getResources().getDisplayMetrics().density;
        this.orientation = orientation;
        this.hSpace = Math.round(hSpace * density);
        this.vSpace = Math.round(vSpace * density);
    }

    public void setIncludeEdge(boolean b) {
        includeEdge = b;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = hSpace;
        outRect.bottom = vSpace;
        // Position 0 only; the leading gap goes on the left for orientation 0 and on top for any
        // other value.
        if (includeEdge && parent.getChildAdapterPosition(view) == 0) {
            if (orientation == 0) {
                outRect.left = hSpace;
            } else {
                outRect.top = vSpace;
            }
        }
    }
}
