/*
 * Shows a page in a com.tencent.smtt WebView under a HeadView title, both read from the JSON
 * string in the intent's "data" extra. The Bundle form of forward carries that extra, and the
 * title-and-url form builds it with WebForwardData.defaultOpen. When the JSON also has an id, the
 * head gets a share button that opens ShareDialog with that id and url.
 */
package com.pelbelia.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.dialog.ShareDialog;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.pelbelia.main.web.WebForwardData;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web page under a title bar; the Bundle's "data" is the JSON {title, url}.
 */
public class MainWebViewActivity extends AbsActivity {
    private WebView webView;

    public static void forward(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MainWebViewActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void forward(Context context, String title, String url) {
        forward(context, WebForwardData.defaultOpen(title, url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_web_view;
    }

    @Override
    protected void main() {
        // The extra must be present and valid JSON; title and url are read with getString, which
        // gives null for a missing key.
        final JSONObject data = JSON.parseObject(getIntent().getStringExtra("data"));
        HeadView headView = findViewById(R.id.head);
        headView.setTitle(data.getString("title"));
        // A news page (WebForwardData.newsOpen gives its id) can be shared as a link.
        if (data.containsKey("id")) {
            headView.setRightText("分享");
            // The listener is set only in the id case, and its back click finishes the activity.
            headView.setListener(new HeadView.HeadListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }

                @Override
                public void onRightClick(View v, CharSequence title) {
                    ShareDialog dialog = new ShareDialog();
                    dialog.setShareParams(0, true, 0, data.getIntValue("id"), data.getString("url"), null, MainWebViewActivity.this);
                    dialog.show(getSupportFragmentManager(), "ShareDialog");
                }
            });
        }
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this view instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(data.getString("url"));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
