/*
 * Checks the beauty panel inside a plain Activity: the tabs switch which group is visible, and
 * seek bars, distortion buttons and effect tiles reach a BeautyParamsListener until release. Each
 * test gets a fresh panel added to a FrameLayout host. The proxy listener records every call as
 * method:firstArgument in calls, so assertions compare the exact ordered call list.
 */
package com.pelbelia.beauty.panel;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelbelia.beauty.R;
import com.pelbelia.beauty.custom.TextSeekBar;
import com.pelbelia.beauty.interfaces.BeautyParamsListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BeautyPanelTest {

    private FrameLayout host;
    private BeautyPanel panel;
    private final List<String> calls = new ArrayList<>();
    /**
     * Any listener method lands here, so tests see calls of every kind without naming them.
     */
    private final BeautyParamsListener listener = (BeautyParamsListener) Proxy.newProxyInstance(
            BeautyParamsListener.class.getClassLoader(), new Class[]{BeautyParamsListener.class},
            (proxy, method, args) -> {
                calls.add(method.getName() + ":" + args[0]);
                return null;
            });

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        host = new FrameLayout(activity);
        activity.setContentView(host);
        panel = new BeautyPanel(activity, host);
        panel.addToParent();
    }

    /**
     * Child 0 of the TextSeekBar is its SeekBar; setting progress from code still reaches the
     * listener, as seekBarAndDistortionReachTheListener expects.
     */
    private void seekMoPi(int value) {
        ((SeekBar) ((TextSeekBar) host.findViewById(R.id.seek_mopi)).getChildAt(0)).setProgress(value);
    }

    @Test
    public void tabShowsItsGroupOnly() {
        host.findViewById(R.id.btn_filter).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.group_filter).getVisibility());
        // The hidden group is INVISIBLE rather than GONE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, host.findViewById(R.id.group_beauty).getVisibility());

        host.findViewById(R.id.btn_haha).performClick();
        assertEquals(View.VISIBLE, host.findViewById(R.id.group_haha).getVisibility());
        assertEquals(View.INVISIBLE, host.findViewById(R.id.group_filter).getVisibility());
    }

    @Test
    public void seekBarAndDistortionReachTheListener() {
        // The listener must be set before the changes; anything done earlier is not recorded.
        panel.setBeautyListener(listener);
        seekMoPi(30);
        host.findViewById(R.id.btn_haha_2).performClick();
        assertEquals(Arrays.asList("setMoPi:30", "setDistortion:PEAR_FACE_DISTORTION"), calls);
    }

    @Test
    public void nothingReachesAReleasedListener() {
        panel.setBeautyListener(listener);
        // After release neither the seek bar nor a distortion button may add to calls.
        panel.release();
        seekMoPi(55);
        host.findViewById(R.id.btn_haha_1).performClick();
        assertEquals(Collections.emptyList(), calls);
    }

    /**
     * Idles first so the RecyclerView has laid out; otherwise the holder lookup returns null.
     */
    private View tile(int listId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) host.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterAndRockTabsListTheirEffectsAndATapReachesTheListener() {
        panel.setBeautyListener(listener);
        host.findViewById(R.id.btn_filter).performClick();
        // The filter list holds five effects; the tile itself is a TextView showing the effect
        // name, here WARM at position 1.
        assertEquals(5, ((RecyclerView) host.findViewById(R.id.filter_recyclerView)).getAdapter().getItemCount());
        View warm = tile(R.id.filter_recyclerView, 1);
        assertEquals("WARM", ((TextView) warm).getText().toString());
        warm.performClick();
        host.findViewById(R.id.btn_rock).performClick();
        // Position 2 of the rock list is ECHO, the second entry expected below.
        tile(R.id.rock_recyclerView, 2).performClick();
        assertEquals(Arrays.asList("setFilter:WARM", "setRock:ECHO"), calls);
    }
}
