package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;

import com.pelbelia.common.utils.PageRefresher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    // Registered by WebPageView.init(): a share that asks for a refresh reloads the page.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageRefresh(PageRefresher refresher) {
        onRefresh();
    }
}
