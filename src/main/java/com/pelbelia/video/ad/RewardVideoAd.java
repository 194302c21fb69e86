/*
 * Wraps one reward-video request to the ad SDK. load() builds a slot for the ad id and asks the ad
 * manager's native loader for a video. On success it attaches interaction callbacks and shows the
 * video in the given activity. The listener field is read only when a callback fires, so it may be
 * set or replaced any time before then. Each load() fetches a new ad; nothing is cached between
 * calls.
 */
package com.pelbelia.video.ad;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.pelbelia.common.utils.TTAdManagerHolder;

/**
 * Loads a reward video and shows it at once. A video that fails to load reports onAdClose, so
 * what waits for the close still goes on.
 */
public class RewardVideoAd {

    private final Activity activity;
    private final String adId;
    private AdListener listener;

    public RewardVideoAd(Activity activity, String adId) {
        this.activity = activity;
        this.adId = adId;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public void load() {
        AdSlot slot = new AdSlot.Builder().setCodeId(adId).build();
        TTAdManagerHolder.get().createAdNative(activity).loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onAdClose();
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        if (listener != null) {
                            listener.onAdClick();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        if (listener != null) {
                            listener.onAdClose();
                        }
                    }
                });
                // The ad is shown as soon as it loads, in the activity given to the constructor.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    public interface AdListener {
        void onAdClose();

        void onAdClick();
    }
}
