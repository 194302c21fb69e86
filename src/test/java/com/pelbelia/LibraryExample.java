/*
 * Drives the update dialog, the beauty panel and the BaiduAd and CsjAd providers on one
 * Robolectric FragmentActivity, printing each callback instead of checking it. The local ApiServer
 * is started and the config is fetched first, and the run blocks until UserManager holds it. Every
 * widget is stacked by box into the one vertical LinearLayout screen, so screen.findViewById
 * reaches all of them. run(seconds) advances the main looper clock so delayed posts fire in order.
 */
package com.pelbelia;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.pelbelia.beauty.R;
import com.pelbelia.beauty.custom.TextSeekBar;
import com.pelbelia.beauty.interfaces.BeautyParamsListener;
import com.pelbelia.beauty.panel.BeautyPanel;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.ads.AdListener;
import com.pelbelia.common.ads.AdProvider;
import com.pelbelia.common.ads.BaiduAd;
import com.pelbelia.common.ads.CsjAd;
import com.pelbelia.common.dialog.UpdateDialog;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Uses the library parts that no screen of the app uses, as their caller would (not a test:
 * `mvn -B test -Dtest=LibraryExample`): the update dialog, the beauty panel, the splash, banner and
 * information ads. It prints what happens and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample {

    /**
     * Created only after the config has arrived; box, tap and the ad constructors all depend on
     * it.
     */
    private FragmentActivity activity;
    private LinearLayout screen;

    @Test
    public void run() {
        // Called before getConfig so the request has a server to reach.
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        MainHttpUtil.getConfig(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only the first element of info is stored as the config.
                UserManager.getInstance().setConfig(info[0]);
            }
        });
        // waitFor idles the main looper between checks, so a reply handed to the main thread gets
        // to run; it fails the run after 10 s.
        TestUtil.waitFor(() -> UserManager.getInstance().getConfig() != null);
        activity = Robolectric.setupActivity(FragmentActivity.class);
        screen = new LinearLayout(activity);
        screen.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(screen);

        System.out.println("Update dialog:");
        UpdateDialog update = new UpdateDialog();
        update.setContentText("发现新版本，修复了已知问题");
        update.setButtonText("立即更新");
        // Set before show; UpdateDialogTest shows that a value set this early is kept and applied
        // once the view exists.
        update.setProgress(10);
        // With cancelling off the dialog hides its cancel button and ignores the back key, so the
        // print after the key press reports it as still showing.
        update.setCanCancel(false);
        update.setListener(new UpdateDialog.UpdateListener() {
            public void cancel() {
                System.out.println("  listener: cancel");
            }

            public void start() {
                System.out.println("  listener: start");
            }
        });
        update.show(activity.getSupportFragmentManager(), "update");
        // Drains the tasks queued by show so the dialog's view exists before getProgress reads it.
        run(0);
        System.out.println("  progress " + update.getProgress());
        update.setProgress(60);
        System.out.println("  progress " + update.getProgress());
        // The click goes through the real button, so whatever handler the dialog wires to
        // startUpdate runs here.
        update.getDialog().findViewById(com.pelbelia.common.R.id.startUpdate).performClick();
        update.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        System.out.println("  shown after the back key: " + update.getDialog().isShowing());
        // Needed because neither the back key nor the cancel button can close it.
        update.dismiss();

        System.out.println("Beauty panel:");
        // The panel inflates into its own boxed FrameLayout when addToParent runs.
        BeautyPanel panel = new BeautyPanel(activity, box(new FrameLayout(activity)));
        panel.addToParent();
        // The dynamic proxy implements every BeautyParamsListener method by printing its name and
        // first argument, so no method list is written out; it reads args[0], so each call must
        // pass at least one argument.
        panel.setBeautyListener((BeautyParamsListener) Proxy.newProxyInstance(
                BeautyParamsListener.class.getClassLoader(), new Class[]{BeautyParamsListener.class},
                (proxy, method, args) -> {
                    System.out.println("  listener: " + method.getName() + " " + args[0]);
                    return null;
                }));
        // Lets the RecyclerViews lay out; without it the view holders that tap asks for do not
        // exist yet.
        run(0);
        ((SeekBar) ((TextSeekBar) screen.findViewById(R.id.seek_meibai)).getChildAt(0)).setProgress(70);
        // Positions are adapter indexes; in BeautyPanelTest position 1 of the filter list is WARM
        // and position 2 of the rock list is ECHO.
        tap(R.id.tiezhi_recyclerView, 1);
        tap(R.id.filter_recyclerView, 2);
        tap(R.id.rock_recyclerView, 1);
        // Distortion buttons report through setDistortion, as btn_haha_2 does in BeautyPanelTest.
        screen.findViewById(R.id.btn_haha_3).performClick();

        System.out.println("Ads:");
        listen(new BaiduAd(activity), "Baidu splash").loadSplash(box(new FrameLayout(activity)));
        // CsjAd gets one container at construction and another at loadSplash.
        CsjAd splash = new CsjAd(activity, box(new FrameLayout(activity)));
        listen(splash, "CSJ splash").loadSplash(box(new FrameLayout(activity)));
        LinearLayout bannerBox = box(new LinearLayout(activity));
        CsjAd banner = new CsjAd(activity, bannerBox);
        listen(banner, "CSJ banner").loadBanner(bannerBox);
        // Asked for right after loadBanner, before any render; AdsTest shows the banner is then
        // added once the render arrives.
        banner.showBanner(bannerBox);
        // One second of looper time lets the delayed banner work run before its visibility is
        // changed.
        run(1);
        banner.setBannerVisible(true, bannerBox);
        LinearLayout informationBox = box(new LinearLayout(activity));
        CsjAd information = new CsjAd(activity, informationBox);
        listen(information, "CSJ information").setInformationVisible(true);
        information.showBanner(informationBox);
        // Five more seconds let any timed ad callbacks print before the run ends.
        run(5);
    }

    /**
     * Params (-1, 0, 1) mean MATCH_PARENT width, zero height and weight 1, so every boxed view
     * gets an equal slice of the screen's height.
     */
    private <T extends ViewGroup> T box(T view) {
        screen.addView(view, new LinearLayout.LayoutParams(-1, 0, 1));
        return view;
    }

    /**
     * idleFor moves Robolectric's clock forward by that many seconds and runs every task due by
     * then; 0 runs only what is already due.
     */
    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * findViewHolderForAdapterPosition returns null for an item that is not laid out, so the list
     * must have been laid out by an earlier run.
     */
    private void tap(int listId, int position) {
        ((RecyclerView) screen.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Returns the ad so a load call can be chained; name prefixes each printed event.
     */
    private static <T extends AdProvider> T listen(T ad, final String name) {
        ad.setAdListener(new AdListener() {
            public void onLoaded() {
                System.out.println("  " + name + ": loaded");
            }

            public void onError() {
                System.out.println("  " + name + ": error");
            }

            public void onShow() {
                System.out.println("  " + name + ": show");
            }

            public void onClose() {
                System.out.println("  " + name + ": close");
            }
        });
        return ad;
    }
}
