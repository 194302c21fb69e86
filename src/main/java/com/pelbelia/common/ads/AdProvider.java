/*
 * The load and show methods here only record the container. Subclasses add the real work and
 * report results through the protected onAd helpers, which forward each event to the listener when
 * one is set.
 */
package com.pelbelia.common.ads;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * Base of the ad providers: the activity, the container the ad is drawn into, and the AdListener
 * that hears the provider's events.
 */
public abstract class AdProvider {

    protected Activity activity;
    protected ViewGroup container;
    private AdListener adListener;

    public AdProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * init, loadBanner, loadSplash, showBanner and setAdContainer all just replace container, so
     * the last one called wins.
     */
    public void init(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public void loadBanner(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public void loadSplash(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public void showBanner(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public void setAdContainer(ViewGroup container) {
        this.container = container;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Each of these helpers does nothing while no listener is set, so subclasses need no null
     * check.
     */
    protected void onAdReady() {
        if (adListener != null) {
            adListener.onLoaded();
        }
    }

    protected void onAdFailed() {
        if (adListener != null) {
            adListener.onError();
        }
    }

    protected void onAdShow() {
        if (adListener != null) {
            adListener.onShow();
        }
    }

    protected void onAdClose() {
        if (adListener != null) {
            adListener.onClose();
        }
    }
}
