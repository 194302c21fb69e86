package com.pelbelia.main.web;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

/**
 * A news page, by its url.
 */
public class NewsWebActivity extends AbsActivity {

    public static void forward(Context context, String url, int type) {
        context.startActivity(new Intent(context, NewsWebActivity.class).putExtra("url", url).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void main() {
        ((TextView) findViewById(R.id.page_title)).setText("资讯");
        WebView web = new WebView(mContext);
        web.setWebViewClient(new WebViewClient());
        ((ViewGroup) findViewById(R.id.page_content)).addView(web);
        web.loadUrl(getIntent().getStringExtra("url"));
    }
}
