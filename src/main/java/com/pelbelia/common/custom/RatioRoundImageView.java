/*
 * Image view that clips its drawing to a rounded rectangle the size of the view and, when ratio is
 * positive, sets its height from its measured width. The clip path and rect are reused on every
 * draw, so onDraw allocates nothing.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.pelbelia.common.R;

/**
 * Image with rounded corners (round_radius, default 4dp); with a ratio set, its height is its
 * width times the ratio.
 */
public class RatioRoundImageView extends AppCompatImageView {
    private final float ratio;
    private final float radius;
    private final Path clip = new Path();
    private final RectF bounds = new RectF();

    public RatioRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioRoundImageView);
        ratio = ta.getFloat(R.styleable.RatioRoundImageView_ratio, 0);
        radius = ta.getDimension(R.styleable.RatioRoundImageView_round_radius,
                4 * context.getResources().getDisplayMetrics().density);
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (ratio > 0) {
            int width = getMeasuredWidth();
            // Only the width drives the height: ratio 0.75 with a width of 400px gives 300px,
            // whatever the height spec says.
            setMeasuredDimension(width, (int) (width * ratio));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // save and restore confine the clip to the image, so later drawing on the same canvas is
        // not clipped.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
