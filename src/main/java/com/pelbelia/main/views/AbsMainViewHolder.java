package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A main tab that shows the web page of getUrl() in a WebPageView.
 */
public abstract class AbsMainViewHolder extends WebPageView {

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract String getUrl();

    @Override
    public void init() {
        url = getUrl();
        super.init();
    }
}
