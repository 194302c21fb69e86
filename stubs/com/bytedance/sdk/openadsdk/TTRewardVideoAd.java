// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk) reward video: a full-screen placeholder (a solid shape
// with the word "AD") over the activity that closes itself when the five-second "video" is over.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class TTRewardVideoAd {

    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final View view = TTAdNative.placeholder(activity, 0, 0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdVideoBarClick();
            }
        });
        content.addView(view);
        listener.onAdShow();
        TTAdNative.MAIN.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(view);
                listener.onAdClose();
            }
        }, 5000);
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();
    }
}
