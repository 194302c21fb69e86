package com.pelbelia.main.web;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.main.activity.MainWebViewActivity;

/**
 * A news page, by its url: the web page screen under the title "资讯".
 */
public class NewsWebActivity extends MainWebViewActivity {

    public static void forward(Context context, String url, int type) {
        forward(context, url, type, 0);
    }

    /**
     * Type 0 opens a plain page; any other type opens a news item with its id, so the page offers
     * the share (as HotSearchView's types do).
     */
    public static void forward(Context context, String url, int type, int id) {
        context.startActivity(new Intent(context, NewsWebActivity.class).putExtras(type == 0
                ? WebForwardData.defaultOpen("资讯", url) : WebForwardData.newsOpen("资讯", url, id)));
    }
}
