// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk) splash: a full-size placeholder view that reports shown
// once on screen and its time over three seconds later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {

    private final View view;
    private AdInteractionListener listener;

    TTSplashAd(Context context) {
        // Nothing here ever calls onAdClicked or onAdSkip, unlike the SDK's splash view, which
        // reports taps and its skip button.
        view = TTAdNative.placeholder(context, 0, 0);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v, 1);
                }
                TTAdNative.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdTimeOver();
                        }
                    }
                }, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
