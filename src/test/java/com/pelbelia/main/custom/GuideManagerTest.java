package com.pelbelia.main.custom;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.TestUtil;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.web.NewsWebActivity;
import com.pelbelia.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideManagerTest {

    /** A tap on the guide overlay (the content's last child) at the middle of target. */
    private static void tap(ViewGroup content, View target) {
        View overlay = content.getChildAt(content.getChildCount() - 1);
        int[] at = new int[2];
        int[] own = new int[2];
        target.getLocationInWindow(at);
        overlay.getLocationInWindow(own);
        float x = at[0] - own[0] + target.getWidth() / 2f;
        float y = at[1] - own[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void circleThenHighlightOnANewsItemThenTheFinalDialog() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = controller.get();
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final ViewGroup tabs = (ViewGroup) activity.findViewById(com.pelbelia.main.R.id.main_tabs);
        // step 1: the circle on the home tab, over the content
        TestUtil.waitFor(() -> content.getChildCount() == 2);
        // the news list comes with the categories' reply, so it is looked up until it is there
        TestUtil.waitFor(() -> findItem(activity.findViewById(com.pelbelia.main.R.id.recyclerView)) != null);
        final View list = activity.findViewById(com.pelbelia.main.R.id.recyclerView);
        tap(content, tabs.getChildAt(0));
        // step 2: the circle has gone, the highlight is on news item 1; its tap opens that news
        TestUtil.waitFor(() -> content.getChildCount() == 2);
        tap(content, findItem(list));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsWebActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getStringExtra("data").contains("news/102.html"));
        TestUtil.waitFor(() -> content.getChildCount() == 1);
        assertFalse(AppConfig.getInstance().getBooleanValue("userGuide"));
        // step 3: back on the main screen, the final dialog, and the guide is marked done
        controller.pause().resume();
        TestUtil.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("FinalGuideDialog") != null);
        assertTrue(AppConfig.getInstance().getBooleanValue("userGuide"));
        controller.pause().stop().destroy();
    }

    /** News item 1 of the list in the refresh view. */
    private static View findItem(View v) {
        if (v instanceof RecyclerView) {
            return ((RecyclerView) v).getLayoutManager().findViewByPosition(1);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View item = findItem(((ViewGroup) v).getChildAt(i));
            if (item != null) {
                return item;
            }
        }
        return null;
    }
}
