/*
 * Checks how BaiduAd and CsjAd report to an AdListener and what they put into their containers.
 * setUp gives UserManager a config with ad ids, listen appends each callback name to events, and
 * the tests poll with TestUtil.waitFor because results arrive asynchronously. The asserted lists
 * fix the order of events: loaded comes before show, and a reload appears as its own loaded entry.
 */
package com.pelbelia.common.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.utils.DrawableUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // Each test starts from this config; failedBaiduBannerClearsTheContainer replaces it with
        // one that has no adIds.
        UserManager.getInstance().setConfig("{\"adIds\":{\"baiduBanner\":\"bd-banner-1\",\"csjAdBanner\":\"csj-banner-1\",\"csjInteraction\":\"csj-inter-1\"}}");
    }

    /**
     * Makes the container the content view so it is attached to a window.
     */
    private <T extends ViewGroup> T onScreen(T container) {
        activity.setContentView(container);
        return container;
    }

    private void listen(AdProvider ad) {
        ad.setAdListener(new AdListener() {
            public void onLoaded() {
                events.add("loaded");
            }

            public void onError() {
                events.add("error");
            }

            public void onShow() {
                events.add("show");
            }

            public void onClose() {
                events.add("close");
            }
        });
    }

    @Test
    public void baiduBannerIsShownFullWidthAtTheTop() {
        RelativeLayout container = onScreen(new RelativeLayout(activity));
        BaiduAd ad = new BaiduAd(activity);
        listen(ad);
        // The container may be left null at load time and supplied only at showBanner.
        ad.loadBanner(null);
        ad.showBanner(container);
        TestUtil.waitFor(() -> events.contains("show"));

        assertEquals(Arrays.asList("loaded", "show"), events);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        // Integer division comes first, so a screen 320 px wide gives 320 / 20 * 3 = 48 px.
        assertEquals(DrawableUtil.getScreenWidth() / 20 * 3, params.height);
        assertEquals(RelativeLayout.TRUE, params.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
    }

    @Test
    public void failedBaiduBannerClearsTheContainer() {
        // With an empty config the Baidu banner has no id, and the test expects an error event.
        UserManager.getInstance().setConfig("{}");
        RelativeLayout container = onScreen(new RelativeLayout(activity));
        BaiduAd ad = new BaiduAd(activity);
        listen(ad);
        ad.loadBanner(container);
        // layoutBanner adds the banner view at once; the error later removes it, leaving the
        // container empty.
        ad.layoutBanner();
        assertEquals(1, container.getChildCount());
        TestUtil.waitFor(() -> events.contains("error"));

        assertEquals(0, container.getChildCount());
    }

    @Test
    public void csjBannerRenderedFirstIsShownOnRequest() {
        LinearLayout container = onScreen(new LinearLayout(activity));
        CsjAd ad = new CsjAd(activity, container);
        listen(ad);
        ad.loadBanner(container);
        TestUtil.waitFor(() -> events.contains("loaded"));
        // A loaded banner is held back; nothing enters the container until showBanner.
        assertEquals(0, container.getChildCount());

        ad.showBanner(container);
        TextView banner = (TextView) container.getChildAt(0);
        assertEquals("AD", banner.getText().toString());
        // The banner view's minimum width is twice its minimum height.
        assertEquals(banner.getMinWidth(), 2 * banner.getMinHeight());
        assertEquals(Arrays.asList("loaded", "show"), events);
    }

    @Test
    public void csjBannerAskedForBeforeTheRenderWaitsForIt() {
        LinearLayout container = onScreen(new LinearLayout(activity));
        CsjAd ad = new CsjAd(activity, container);
        listen(ad);
        ad.loadBanner(container);
        // Asked for before the render finished, so nothing is added yet; the show event and the
        // view come when the render arrives.
        ad.showBanner(container);
        assertEquals(0, container.getChildCount());

        TestUtil.waitFor(() -> events.contains("show"));
        assertEquals(1, container.getChildCount());

        // Hiding the banner is followed by another loaded event, the third entry expected below.
        ad.setBannerVisible(false, container);
        TestUtil.waitFor(() -> events.size() >= 3);
        assertEquals(Arrays.asList("loaded", "show", "loaded"), events);
    }

    @Test
    public void interactionAdReachesTheAdListener() {
        // Built with a null container; setAdContainer supplies one before showExpressAd adds the
        // ad to it.
        CsjAd ad = new CsjAd(activity, null);
        listen(ad);
        ad.loadInteractionAd();
        TestUtil.waitFor(() -> events.contains("loaded"));

        LinearLayout container = onScreen(new LinearLayout(activity));
        ad.setAdContainer(container);
        ad.showExpressAd();
        assertEquals(Arrays.asList("loaded", "show"), events);
        assertEquals(1, container.getChildCount());
    }
}
