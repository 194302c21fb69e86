package com.pelbelia.common.utils;

import android.content.Context;

import com.pelbelia.common.AppUrls;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainWebViewActivity;

/**
 * Opens the app's own pages by what they show.
 */
public class RouteUtil {

    /** The user's home: its page on the api host, in MainWebViewActivity. */
    public static void forwardUserHome(String uid) {
        Context context = DrawableUtil.getContext();
        MainWebViewActivity.forward(context, context.getString(R.string.user_home), AppUrls.HOST + "h5/user?uid=" + uid);
    }
}
