/*
 * Builds a SeekBar and a value label inside this FrameLayout in code, so no layout resource is
 * needed. The inner bar's change callback is the one path that both updates the label and notifies
 * the outer listener.
 */
package com.pelbelia.beauty.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A 0-100 seek bar with its value shown at the right. Every change, also one set in code, reaches
 * the listener with this view, so its id tells the bars apart.
 */
public class TextSeekBar extends FrameLayout {

    private final SeekBar seekBar;
    private final TextView valueView;
    private OnSeekChangeListener listener;

    public TextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        valueView = new TextView(context);
        // Starts at 0 to match the bar's initial progress, because no change callback fires before
        // the first change.
        valueView.setText("0");
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        // Leaves 40dp on the right, so the bar does not run under the value label aligned to the
        // end.
        barParams.rightMargin = (int) (40 * context.getResources().getDisplayMetrics().density);
        addView(seekBar, barParams);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                valueView.setText(String.valueOf(progress));
                if (listener != null) {
                    listener.onSeekChanged(TextSeekBar.this, progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
    }

    /**
     * Holds one listener only: a new call replaces the previous one, and null stops the
     * notifications.
     */
    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setProgress(int progress) {
        // Triggers onProgressChanged only when the value actually changes. The label then updates
        // and the listener fires just as for a drag.
        seekBar.setProgress(progress);
    }

    public interface OnSeekChangeListener {
        void onSeekChanged(View seekBar, int progress);
    }
}
