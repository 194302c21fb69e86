/* Stand-in for the first-use guide library: the controller of a shown guide; remove() removes it. */
package com.app.hubert.guide.core;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

/**
 * Only one page is handled, without the library's paging to a next or chosen page.
 */
public class Controller {
    private final ViewGroup parent;
    private final GuidePage page;
    private FrameLayout layout;

    Controller(ViewGroup parent, GuidePage page) {
        this.parent = parent;
        this.page = page;
    }

    // The page goes up once the parent has been laid out, so the highlights have their places.
    void show() {
        parent.post(new Runnable() {
            @Override
            public void run() {
                layout = new Overlay();
                View content = LayoutInflater.from(parent.getContext()).inflate(page.layoutRes, layout, true);
                parent.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (page.inflated != null) {
                    page.inflated.onLayoutInflated(content, Controller.this);
                }
            }
        });
    }

    public void remove() {
        if (layout != null) {
            parent.removeView(layout);
            layout = null;
        }
    }

    private class Overlay extends FrameLayout {
        Overlay() {
            super(parent.getContext());
            setWillNotDraw(false);
        }

        private RectF rectOf(View target) {
            int[] at = new int[2];
            int[] own = new int[2];
            target.getLocationInWindow(at);
            getLocationInWindow(own);
            float l = at[0] - own[0];
            float t = at[1] - own[1];
            return new RectF(l, t, l + target.getWidth(), t + target.getHeight());
        }

        /**
         * Unlike the library, nothing is drawn over the content (no dim mask, no highlight
         * cut-outs); only the listeners' drawing shows.
         */
        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            for (HighLight h : page.highlights) {
                if (h.options.drew != null) {
                    h.options.drew.onHighlightDrew(canvas, rectOf(h.target));
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() != MotionEvent.ACTION_UP) {
                return true;
            }
            for (HighLight h : page.highlights) {
                if (rectOf(h.target).contains(e.getX(), e.getY())) {
                    if (h.options.click != null) {
                        h.options.click.onClick(h.target);
                    }
                    return true;
                }
            }
            if (page.cancelable) {
                remove();
            }
            return true;
        }
    }
}
