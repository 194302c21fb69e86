// Stand-in for the ad SDK (com.baidu.mobads) banner view: a plain placeholder (a solid shape with the word
// "AD"). A slot id reports ready, an empty one fails; a ready banner reports shown once on screen.
// Listeners are called on the main thread.
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends RelativeLayout {

    private final String adPlaceId;
    private AdViewListener listener;
    private boolean ready;

    public AdView(Context context, String adPlaceId) {
        super(context);
        this.adPlaceId = adPlaceId;
        TextView text = new TextView(context);
        text.setText("AD");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF2E6FD8);
        addView(text, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        text.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick(new JSONObject());
                }
            }
        });
    }

    public void setListener(final AdViewListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adPlaceId == null || adPlaceId.isEmpty()) {
                    listener.onAdFailed("no ad place id");
                } else {
                    ready = true;
                    listener.onAdReady(AdView.this);
                    if (isAttachedToWindow()) {
                        listener.onAdShow(new JSONObject());
                    }
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready) {
            listener.onAdShow(new JSONObject());
        }
    }
}
