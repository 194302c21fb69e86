/*
 * Base for views that defer loading: onLazyLoad does nothing unless a subclass overrides it,
 * callers can set and read a ready flag, and firstLoad lets a subclass tell its first load from
 * later ones.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.views.BaseView;

public abstract class LazyLoadView extends BaseView {
    private boolean ready;
    protected boolean firstLoad = true;

    public LazyLoadView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public LazyLoadView(Context context, ViewGroup parentView, Object... args) {
        super(context, parentView, args);
    }

    public void onLazyLoad() {
    }

    // Returns true only once, on the first call.
    protected boolean consumeFirstLoad() {
        // firstLoad is protected, so a subclass can set it back to true to make the next call
        // return true again.
        if (firstLoad) {
            firstLoad = false;
            return true;
        }
        return false;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }
}
