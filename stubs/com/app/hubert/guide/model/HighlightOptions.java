/* Stand-in for the first-use guide library: a highlight's click and draw listeners. */
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnHighlightDrewListener;

/**
 * Only the click and draw listeners of the library's options are kept.
 */
public class HighlightOptions {
    public View.OnClickListener click;
    public OnHighlightDrewListener drew;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener l) {
            options.click = l;
            return this;
        }

        public Builder setOnHighlightDrewListener(OnHighlightDrewListener l) {
            options.drew = l;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
