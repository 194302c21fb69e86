/*
 * Drives the WebView it is given: the constructor turns on JavaScript and installs a plain
 * WebViewClient. Load, resume and reload go straight to the WebView. The three page events are
 * built as script calls and run through evaluateJavascript.
 */
package com.pelbelia.main.web;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONObject;

/**
 * Runs a page in the X5 WebView; the events reach the page's script functions callBack(json),
 * onLoginSuccess(uid, token) and onLogoutSuccess(), each argument as a string.
 */
public class X5WebTools extends AbsWebTool {

    private final WebView webView;

    public X5WebTools(Activity activity, WebView webView, int type) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    private void runScript(String script) {
        // The result callback is null, so whatever the script returns is dropped.
        webView.evaluateJavascript(script, null);
    }

    @Override
    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void reload() {
        webView.reload();
    }

    @Override
    public void callBack(String json) {
        // JSONObject.quote turns the text into a quoted, escaped script string. {"a":1} arrives as
        // "{\"a\":1}" instead of breaking the call.
        runScript("callBack(" + JSONObject.quote(json) + ")");
    }

    @Override
    public void onLoginSuccess(String uid, String token) {
        // quote turns a null uid or token into "", so the page receives an empty string.
        runScript("onLoginSuccess(" + JSONObject.quote(uid) + "," + JSONObject.quote(token) + ")");
    }

    @Override
    public void onLogoutSuccess() {
        runScript("onLogoutSuccess()");
    }
}
