/*
 * A lazily loaded tab page. The first time it is shown, it builds a VideoListView for its category
 * id inside its own root view.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.main.R;

/**
 * One video category's page in HomeView: its VideoListView is built when the page is first shown.
 */
public class HomeVideoListView extends LazyLoadView {
    private int typeId;

    public HomeVideoListView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_lazy_page;
    }

    @Override
    protected void handleArguments(Object... args) {
        // args[0] must be an Integer; the unboxing cast throws if it is missing or of another
        // type.
        typeId = (int) args[0];
    }

    @Override
    public void onLazyLoad() {
        if (consumeFirstLoad()) {
            // The list is built only when consumeFirstLoad() returns true. The root view is cast
            // to ViewGroup, so the layout's root must be one.
            VideoListView list = new VideoListView(mContext, (ViewGroup) rootView, typeId);
            list.addToParent();
            list.subscribeActivityLifeCycle();
        }
    }
}
