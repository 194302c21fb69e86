/* Stand-in for the first-use guide library: one highlighted view of a guide page. */
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {
    public enum Shape {CIRCLE}

    public final View target;
    public final HighlightOptions options;

    HighLight(View target, HighlightOptions options) {
        this.target = target;
        this.options = options;
    }
}
