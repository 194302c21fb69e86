/*
 * Both constructors end with a drawable set over DividerItemDecoration's default. The two-argument
 * one simply chooses R.drawable.ui_divider.
 */
package com.pelbelia.main.custom;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import com.pelbelia.main.R;

/**
 * A divider drawable between the items of a list.
 */
public class DividerDecoration extends DividerItemDecoration {

    public DividerDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation);
        // ContextCompat.getDrawable throws for a resource id that does not exist, so a bad
        // drawableRes fails at construction.
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    public DividerDecoration(Context context, int orientation) {
        this(context, orientation, R.drawable.ui_divider);
    }
}
