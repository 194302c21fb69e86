/* Stand-in for the first-use guide library: the guide builder. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    private final Activity activity;
    private ViewGroup anchor;
    private final List<GuidePage> pages = new ArrayList<>();

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        return this;
    }

    public Builder alwaysShow(boolean always) {
        return this;
    }

    public Builder anchor(ViewGroup anchor) {
        this.anchor = anchor;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    /** Shows the first page over the anchor (or the activity's content) and returns its controller. */
    public Controller show() {
        ViewGroup parent = anchor != null ? anchor : (ViewGroup) activity.findViewById(android.R.id.content);
        Controller controller = new Controller(parent, pages.get(0));
        controller.show();
        return controller;
    }
}
