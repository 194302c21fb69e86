package com.pelbelia.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

/**
 * A view controller (not a View): its layout goes into the parent given to the constructor.
 * The constructor only stores its arguments; addToParent() inflates the layout, then calls
 * handleArguments (only when arguments were given) and then init, so that the subclasses' field
 * initializers, which run after this constructor, never overwrite what the hooks set.
 */
public abstract class BaseView {
    protected Context context;
    protected Context mContext;
    protected ViewGroup container;
    protected View rootView;
    private Object[] args;

    public BaseView(Context context, ViewGroup parentView) {
        this.context = context;
        this.mContext = context;
        this.container = parentView;
    }

    public BaseView(Context context, ViewGroup parentView, Object... args) {
        this(context, parentView);
        this.args = args;
    }

    protected abstract int getLayoutId();

    public void addToParent() {
        if (rootView != null) {
            return;
        }
        rootView = LayoutInflater.from(mContext).inflate(getLayoutId(), container, false);
        if (container != null) {
            container.addView(rootView);
        }
        if (args != null && args.length > 0) {
            handleArguments(args);
        }
        init();
    }

    protected void handleArguments(Object... args) {
    }

    public void init() {
    }

    protected View findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    /**
     * After this the hosting AbsActivity forwards onStart, onResume, onStop and onDestroy.
     */
    public void subscribeActivityLifeCycle() {
        if (mContext instanceof AbsActivity) {
            ((AbsActivity) mContext).addLifeCycleListener(this);
        }
    }

    /**
     * Request tags cancelled in onDestroy.
     */
    protected List<String> getCancelTag() {
        return null;
    }

    public void show() {
        if (rootView != null && rootView.getParent() == null && container != null) {
            container.addView(rootView);
        }
        onShow();
    }

    public void hide() {
        onHide();
    }

    protected void hideView() {
        if (rootView != null && rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public void onShow() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    public void onHide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        List<String> tags = getCancelTag();
        if (tags != null) {
            for (String tag : tags) {
                MainHttpUtil.cancel(tag);
            }
        }
        release();
    }

    /**
     * Stops the lifecycle forwarding.
     */
    public void release() {
        if (mContext instanceof AbsActivity) {
            ((AbsActivity) mContext).removeLifeCycleListener(this);
        }
    }
}
