/* Stand-in for the first-use guide library: one guide page (layout, highlights, listeners). */
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public final List<HighLight> highlights = new ArrayList<>();
    public int layoutRes;
    public OnLayoutInflatedListener inflated;
    public boolean cancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * The shape is ignored, so a circle highlight acts like any other highlight.
     */
    public GuidePage addHighLight(View target, HighLight.Shape shape, HighlightOptions options) {
        return addHighLightWithOptions(target, options);
    }

    public GuidePage addHighLightWithOptions(View target, HighlightOptions options) {
        highlights.add(new HighLight(target, options));
        return this;
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        inflated = listener;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
