/*
 * Builds a title bar from the view_head layout and the head_title and head_right_text XML
 * attributes, then routes its two taps. The back tap goes to the HeadListener when one is set and
 * otherwise finishes the host Activity. The right tap reaches only a set listener.
 */
package com.pelbelia.common.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.R;

/**
 * Title bar: back button, title, and an optional text button on the right.
 */
public class HeadView extends RelativeLayout {
    private TextView titleView;
    private TextView rightView;
    /**
     * Null until setListener is called. Both click handlers read it at click time, so it can be
     * set or replaced after construction.
     */
    private HeadListener listener;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches view_head to this layout, which lets the findViewById calls below find its
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_head, this, true);
        titleView = (TextView) findViewById(R.id.head_title);
        rightView = (TextView) findViewById(R.id.head_right);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        setTitle(ta.getString(R.styleable.HeadView_head_title));
        setRightText(ta.getString(R.styleable.HeadView_head_right_text));
        // Recycled only after both strings are read, since a TypedArray must not be used after
        // recycle.
        ta.recycle();
        findViewById(R.id.head_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener and a context that is not an Activity, the back tap does
                // nothing.
                if (listener != null) {
                    listener.onClick(v);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Hands over the text currently on the button, which is whatever setRightText
                    // last set.
                    listener.onRightClick(v, rightView.getText());
                }
            }
        });
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setRightText(CharSequence text) {
        rightView.setText(text);
        // Null or empty text hides the button, so a view declared without head_right_text shows no
        // right button.
        rightView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setListener(HeadListener listener) {
        this.listener = listener;
    }

    public interface HeadListener {
        void onClick(View v);

        void onRightClick(View v, CharSequence title);
    }
}
