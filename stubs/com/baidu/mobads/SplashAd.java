// Stand-in for the ad SDK (com.baidu.mobads) splash: draws a plain placeholder (a solid shape with the word
// "AD") into the parent, reports loaded and presented, and dismisses itself after the timeout.
// An empty slot id fails. Listeners are called on the main thread.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class SplashAd {

    public SplashAd(Context context, final ViewGroup adsParent, final SplashAdListener listener, final String adPlaceId,
                    boolean canClick, Object requestParams, int timeoutMs, boolean flag1, boolean flag2) {
        final TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFF2E6FD8);
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty() || adsParent == null) {
                    listener.onAdFailed("no ad place id");
                    return;
                }
                listener.onADLoaded();
                adsParent.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                listener.onAdPresent();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adsParent.removeView(view);
                        listener.onAdDismissed();
                    }
                }, timeoutMs);
            }
        });
    }
}
