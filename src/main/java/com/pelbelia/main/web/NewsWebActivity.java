package com.pelbelia.main.web;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.main.activity.MainWebViewActivity;

/**
 * A news page, by its url: the web page screen under the title "资讯".
 */
public class NewsWebActivity extends MainWebViewActivity {

    public static void forward(Context context, String url, int type) {
        context.startActivity(new Intent(context, NewsWebActivity.class).putExtras(WebForwardData.defaultOpen("资讯", url)));
    }
}
