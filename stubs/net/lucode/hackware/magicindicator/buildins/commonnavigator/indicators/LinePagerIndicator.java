// Stand-in for the MagicIndicator tab strip library (not served): written from this project's callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * A line at the bottom under the selected title: as wide as the title (mode 0) or its text
 * (mode 1), less xOffset on each side.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final float lineHeight;
    private int mode;
    private float xOffset;
    private float roundRadius;
    private View titleView;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setRoundRadius(float r) {
        roundRadius = r;
    }

    public void setColors(Integer... colors) {
        // Only the first colour is used; the library blends between the given colours as pages
        // scroll.
        paint.setColor(colors[0]);
    }

    @Override
    public void onPageSelected(View titleView) {
        this.titleView = titleView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleView == null) {
            return;
        }
        float left = titleView.getLeft();
        float right = titleView.getRight();
        // Mode 2, the library's fixed line width, is drawn here as mode 0.
        if (mode == 1 && titleView instanceof TextView) {
            TextView text = (TextView) titleView;
            float width = text.getPaint().measureText(text.getText().toString());
            float center = (left + right) / 2;
            left = center - width / 2;
            right = center + width / 2;
        }
        line.set(left + xOffset, getHeight() - lineHeight, right - xOffset, getHeight());
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
