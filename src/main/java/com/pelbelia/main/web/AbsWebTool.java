package com.pelbelia.main.web;

/**
 * What a page view asks of its web view: load, reload, resume, and calls into the page's script.
 */
public abstract class AbsWebTool {

    public abstract void loadUrl(String url);

    public abstract void onResume();

    public abstract void reload();

    public abstract void callBack(String json);

    public abstract void onLoginSuccess(String uid, String token);

    public abstract void onLogoutSuccess();
}
