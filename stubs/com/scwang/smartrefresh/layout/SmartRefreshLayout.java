// Stand-in for SmartRefreshLayout (library not served): a layout over one child that calls its
// refresh listener on refresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private OnRefreshListener listener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Load more on or off.
     */
    public void setEnableLoadMore(boolean b) {
        loadMoreEnabled = b;
    }

    /**
     * Refresh on or off.
     */
    public void setEnableRefresh(boolean b) {
        refreshEnabled = b;
    }

    /**
     * Automatic load more on or off.
     */
    public void setEnableAutoLoadMore(boolean b) {
        autoLoadMore = b;
    }

    /**
     * The refresh listener.
     */
    public void setOnRefreshListener(OnRefreshListener l) {
        listener = l;
    }

    /**
     * Starts a refresh.
     */
    public void autoRefresh() {
        if (refreshEnabled && !refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    /**
     * The refresh is over.
     */
    public void finishRefresh(boolean success) {
        refreshing = false;
    }

    /**
     * A pull down from the top of the child, longer than 60dp, starts a refresh.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getChildCount() > 0
                && !getChildAt(0).canScrollVertically(-1)
                && ev.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            autoRefresh();
        }
        return false;
    }
}
