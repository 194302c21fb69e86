/*
 * Serves banner and splash ads from the Baidu Mobads SDK on top of AdProvider, looking up each ad
 * id from UserManager by name. SDK events are forwarded to the inherited onAdShow, onAdReady,
 * onAdFailed and onAdClose. loadBanner creates the AdView and showBanner places it into the
 * inherited container through layoutBanner, so loadBanner has to run first.
 */
package com.pelbelia.common.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;

import org.json.JSONObject;

import com.pelbelia.common.UserManager;
import com.pelbelia.common.utils.DrawableUtil;

public class BaiduAd extends AdProvider {

    private AdView adView;

    public BaiduAd(Activity activity) {
        super(activity);
    }

    @Override
    public void loadBanner(ViewGroup viewGroup) {
        super.loadBanner(viewGroup);
        String adId=UserManager.getAdId("baiduBanner");
        // adView is created only here, and layoutBanner adds it to the container, so showBanner
        // before loadBanner has no view to place.
        adView = new AdView(activity, adId);
        adView.setListener(new AdViewListener() {

            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdShow(JSONObject arg0) {
                BaiduAd.this.onAdShow();
            }

            @Override
            public void onAdReady(AdView arg0) {
                BaiduAd.this.onAdReady();
            }

            @Override
            public void onAdFailed(String arg0) {
                // A failed banner empties the container so nothing stale stays on screen before
                // the failure is reported.
                if (container != null) {
                    container.removeAllViews();
                }
                BaiduAd.this.onAdFailed();
            }

            @Override
            public void onAdClose(JSONObject arg0) {
                BaiduAd.this.onAdClose();
            }

            @Override
            public void onAdClick(JSONObject arg0) {
            }
        });

    }

    @Override
    public void loadSplash(ViewGroup viewGroup) {
        super.loadSplash(viewGroup);
        String adId=UserManager.getAdId("baiduSplash");
        // The splash renders into the inherited container set up by super.loadSplash, and its
        // events map onto the same four inherited callbacks as the banner.
        SplashAd splashAd = new SplashAd(activity, container, new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                onAdClose();
            }

            @Override
            public void onAdFailed(String arg0) {
                BaiduAd.this.onAdFailed();
            }

            @Override
            public void onAdPresent() {
                onAdShow();
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onADLoaded() {
                onAdReady();
            }
        }, adId, true, null, 4200, true, true);
    }

    @Override
    public void showBanner(ViewGroup viewGroup) {
        super.showBanner(viewGroup);
        layoutBanner();
    }

    public void layoutBanner() {
        container.removeAllViews();
        int screenWidth = DrawableUtil.getScreenWidth();
        // full width, height 3/20 of the screen width, pinned to the top
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, screenWidth / 20 * 3);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(adView, params);
    }


}
