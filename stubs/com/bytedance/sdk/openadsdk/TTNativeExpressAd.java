// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk) express ad: render() makes the placeholder view at the
// slot's express size and reports success; it reports shown once on screen.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdNative.MAIN.post(new Runnable() {
            @Override
            public void run() {
                final View view = TTAdNative.placeholder(context, slot.expressWidth, slot.expressHeight);
                view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (listener != null) {
                            listener.onAdShow(v, 1);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                    }
                });
                if (listener != null) {
                    listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Ignored: the single placeholder never rotates, where the SDK rotates banner ads at this
     * interval.
     */
    public void setSlideIntervalTime(int ms) {
    }

    public interface ExpressAdInteractionListener {
        /**
         * This stub never calls this method or onRenderFail: the placeholder takes no clicks and
         * always renders.
         */
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
