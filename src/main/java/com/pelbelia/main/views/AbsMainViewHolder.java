package com.pelbelia.main.views;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;

/**
 * A main tab that shows the web page of getUrl().
 */
public abstract class AbsMainViewHolder extends BaseView {

    protected WebView webView;

    public AbsMainViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    public abstract String getUrl();

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_web;
    }

    @Override
    public void init() {
        webView = (WebView) findViewById(R.id.main_web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getUrl());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }
}
