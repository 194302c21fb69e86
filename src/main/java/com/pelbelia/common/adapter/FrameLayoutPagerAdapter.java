/*
 * Pager adapter over a fixed list of FrameLayouts that the caller owns. The page views themselves
 * serve as the pager's keys, so isViewFromObject tests identity.
 */
package com.pelbelia.common.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Pages are fixed FrameLayouts, added to the pager when shown and removed when left.
 */
public class FrameLayoutPagerAdapter extends PagerAdapter {
    private final List<FrameLayout> pages;

    public FrameLayoutPagerAdapter(List<FrameLayout> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        // The count is read from the list each time, so a change to the list needs
        // notifyDataSetChanged.
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = pages.get(position);
        // A page still attached to another parent is detached first, because adding a view that
        // has a parent throws; a page already in this container stays where it is.
        if (page.getParent() != container) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
