/*
 * Loads splash, banner, interaction and native information ads through a TTAdNative that the
 * constructors create. Express ads render asynchronously, and each successful render stores its
 * view in expressView. showBanner displays that view at once, or sets pendingShow so the next
 * successful render displays it. adSlot is rebuilt on every load, and all SDK outcomes feed the
 * inherited onAdReady, onAdShow, onAdFailed and onAdClose.
 */
package com.pelbelia.common.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import com.pelbelia.common.UserManager;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.utils.TTAdManagerHolder;

import java.util.List;

public class CsjAd extends AdProvider {

    private TTAdNative adNative;
    private AdSlot adSlot;
    private View expressView;
    private TTNativeExpressAd expressAd;

    /**
     * Last value passed to setBannerVisible or setInformationVisible; together with expressView it
     * decides whether a new load is skipped.
     */
    private boolean adVisible;
    // show was requested before the express view finished rendering
    private boolean pendingShow;


    /**
     * Any RuntimeException while creating the native loader or running init is printed and
     * swallowed, so the object still exists and later loads depend on adNative having been set.
     */
    public CsjAd(Activity activity, ViewGroup viewGroup) {
        super(activity);
        try {
            initAdNative(activity);
            init(viewGroup);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

    }

    private void showSplash(TTSplashAd splashAd) {
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {
                CsjAd.this.onAdShow();
            }

            @Override
            public void onAdSkip() {
                // Skipping and timing out both end the splash as a close.
                onAdClose();
            }

            @Override
            public void onAdTimeOver() {
                onAdClose();
            }
        });
        container.addView(splashAd.getSplashView());
    }

    private void bindExpressAd(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int i) {

            }

            @Override
            public void onAdShow(View view, int i) {
                CsjAd.this.onAdShow();
            }

            @Override
            public void onRenderFail(View view, String s, int i) {
                onAdFailed();
            }

            // Banner, interaction and information ads all use this listener, so expressView holds
            // whichever ad rendered last. If a show was already requested, the ad appears as soon
            // as rendering finishes, once.
            @Override
            public void onRenderSuccess(View view, float v, float v1) {
                onAdReady();
                expressView = view;
                if (pendingShow && expressView != null) {
                    pendingShow = false;
                    showExpressAd();
                }
            }
        });
    }

    /**
     * Converts the pixel screen width to dp with DensityUtil; banner and information heights are
     * derived from it.
     */
    private int computeAdWidth() {
        int screenWidth = DrawableUtil.getScreenWidth();
        return DensityUtil.toDp(screenWidth);
    }

    private void initAdNative(Activity activity) {
        adNative = TTAdManagerHolder.get().createAdNative(this.activity);
    }

    public void loadInteractionAd() {
        String adId=UserManager.getAdId("csjInteraction");
        adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(250.0f, 250.0f)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                onAdFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    onAdFailed();
                    return;
                }
                // Only the interaction ad is kept in expressAd, so destroyExpressAd acts on it and
                // not on banner or information ads.
                expressAd = list.get(0);
                bindExpressAd(expressAd);
                expressAd.render();
            }
        });
    }

    public void destroyExpressAd() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    /**
     * Replaces whatever the container holds with the last rendered express view. expressView must
     * be non-null, and the cast holds only when the container is a LinearLayout, since addView
     * gives the child params of the container's type. The width is then set to wrap the ad.
     */
    public void showExpressAd() {
        container.removeAllViews();
        container.addView(expressView);
        View expressChild = container.getChildAt(0);
        if (expressChild != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) expressChild.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            expressChild.setLayoutParams(layoutParams);
        }
    }


    @Override
    public void loadBanner(ViewGroup viewGroup) {
        super.loadBanner(viewGroup);
        int adWidth = computeAdWidth();
        // Half the dp width: a 360 dp screen asks for a 360 x 180 banner.
        int adHeight = adWidth / 2;
        loadBannerAd(adWidth, adHeight);
    }

    @Override
    public void loadSplash(ViewGroup viewGroup) {
        super.loadSplash(viewGroup);
        int screenWidth = DrawableUtil.getScreenWidth();
        int screenHeight = DrawableUtil.getScreenHeight();
        String adId=UserManager.getAdId("csjAdSplash");
        adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build();
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                onAdFailed();
            }

            @Override
            public void onTimeout() {
                onAdFailed();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                showSplash(ttSplashAd);
            }
        });
    }

    @Override
    public void showBanner(ViewGroup viewGroup) {
        super.showBanner(viewGroup);
        // With nothing rendered yet, the request is queued; onRenderSuccess shows it once and
        // clears the flag.
        if (expressView != null) {
            showExpressAd();
        } else {
            pendingShow = true;
        }
    }

    public void loadBannerAd(int adWidth, int adHeight) {
        String adId=UserManager.getAdId("csjAdBanner");
        adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(600, 300)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                onAdFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list == null || list.size() == 0) {
                    onAdFailed();
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                ad.setSlideIntervalTime(20000);
                bindExpressAd(ad);
                ad.render();
            }
        });
    }

    public void setBannerVisible(boolean isVisible, ViewGroup viewGroup) {
        this.adVisible = isVisible;
        if (isVisible && expressView != null) {
            return;
        }
        // Loads a new banner when hiding, or when showing with no rendered view yet; showing with
        // a view already present does nothing.
        loadBanner(viewGroup);
    }

    public void loadInformation() {
        // A visible ad with a rendered view means no reload is needed.
        if (adVisible && expressView != null) {
            return;
        }
        int adWidth = computeAdWidth();
        // Three quarters of the width with division first: 360 dp gives 360 / 4 = 90, then 270;
        // 361 dp gives the same 270.
        int adHeight = adWidth / 4 * 3;
        loadInformationAd(adWidth, adHeight);
    }

    public void loadInformationAd(int adWidth, int adHeight) {
        String adId=UserManager.getAdId("csjAdInformation");
        adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adWidth, adHeight)
                .setImageAcceptedSize(600, 300)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                onAdFailed();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list != null && list.size() > 0) {
                    TTNativeExpressAd ad = list.get(0);
                    bindExpressAd(ad);
                    ad.render();
                } else {
                    onAdFailed();
                }
            }
        });
    }

    public void setInformationVisible(boolean isVisible) {
        adVisible = isVisible;
        loadInformation();
    }

    /**
     * Unlike the other constructor, this one skips init and lets any RuntimeException from
     * creating the native loader propagate.
     */
    public CsjAd(Activity activity) {
        super(activity);
        initAdNative(activity);
    }


}
