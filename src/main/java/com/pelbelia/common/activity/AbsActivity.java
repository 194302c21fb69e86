/*
 * Base activity that inflates the subclass layout, switches to a white light status bar if the
 * subclass allows it, and then calls main() for subclass setup. Views registered with
 * addLifeCycleListener receive onStart, onResume, onStop and onDestroy from the activity.
 * onDestroy also cancels the subclass's request tags through MainHttpUtil and then forgets all
 * registered views.
 */
package com.pelbelia.common.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelbelia.common.R;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsActivity extends AppCompatActivity {
    protected Context mContext;
    private final List<BaseView> lifeCycleViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The layout is set before main(), so subclasses can find their views there.
        setContentView(getLayoutId());
        // Dark status bar icons need API 23 (M); on older devices the bar keeps the theme's
        // colour.
        if (isStatusBarWhite() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.WHITE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        main();
    }

    protected abstract int getLayoutId();

    protected void main() {
    }

    protected boolean isStatusBarWhite() {
        return true;
    }

    /**
     * Request tags cancelled in onDestroy.
     */
    protected List<String> getCancelTag() {
        return null;
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Copies the title into a HeadView with id head when the layout has one; otherwise only
        // the window title changes.
        View head = findViewById(R.id.head);
        if (head instanceof HeadView) {
            ((HeadView) head).setTitle(title);
        }
    }

    public void addLifeCycleListener(BaseView view) {
        // Ignores repeats, so a view registered twice still gets each event only once.
        if (!lifeCycleViews.contains(view)) {
            lifeCycleViews.add(view);
        }
    }

    public void removeLifeCycleListener(BaseView view) {
        lifeCycleViews.remove(view);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Iterates over a copy, so a callback may unregister its view, or register another,
        // without a ConcurrentModificationException.
        for (BaseView view : new ArrayList<>(lifeCycleViews)) {
            view.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (BaseView view : new ArrayList<>(lifeCycleViews)) {
            view.onResume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (BaseView view : new ArrayList<>(lifeCycleViews)) {
            view.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        List<String> tags = getCancelTag();
        if (tags != null) {
            for (String tag : tags) {
                MainHttpUtil.cancel(tag);
            }
        }
        for (BaseView view : new ArrayList<>(lifeCycleViews)) {
            view.onDestroy();
        }
        lifeCycleViews.clear();
        super.onDestroy();
    }
}
