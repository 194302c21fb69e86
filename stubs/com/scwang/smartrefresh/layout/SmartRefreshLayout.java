// Stand-in for SmartRefreshLayout (library not served): a layout over one child that calls its
// refresh listener on refresh; method names are the obfuscated ones its caller uses.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j_2;
import com.scwang.smartrefresh.layout.c.d_2;

public class SmartRefreshLayout extends FrameLayout implements j_2 {
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private d_2 listener;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Load more on or off.
     */
    public void H(boolean b) {
        loadMoreEnabled = b;
    }

    /**
     * Refresh on or off.
     */
    public void F(boolean b) {
        refreshEnabled = b;
    }

    /**
     * Automatic load more on or off.
     */
    public void I(boolean b) {
        autoLoadMore = b;
    }

    /**
     * The refresh listener.
     */
    public void N(d_2 l) {
        listener = l;
    }

    /**
     * Starts a refresh.
     */
    public void j() {
        if (refreshEnabled && !refreshing && listener != null) {
            refreshing = true;
            listener.d(this);
        }
    }

    /**
     * The refresh is over.
     */
    public void s(boolean success) {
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
            j();
        }
        return false;
    }
}
