/* Stand-in for the first-use guide library: the guide builder (obfuscated names). */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    private final Activity activity;
    private ViewGroup anchor;
    private final List<g.c.a.a.d.a_2> pages = new ArrayList<>();

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public a_2 e(String label) {
        return this;
    }

    public a_2 b(boolean always) {
        return this;
    }

    public a_2 c(ViewGroup anchor) {
        this.anchor = anchor;
        return this;
    }

    public a_2 a(g.c.a.a.d.a_2 page) {
        pages.add(page);
        return this;
    }

    /** Shows the first page over the anchor (or the activity's content) and returns its controller. */
    public b_2 f() {
        ViewGroup parent = anchor != null ? anchor : (ViewGroup) activity.findViewById(android.R.id.content);
        b_2 controller = new b_2(parent, pages.get(0));
        controller.show();
        return controller;
    }
}
