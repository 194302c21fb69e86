package com.pelbelia.common.utils;

import com.pelbelia.main.activity.ShopDetailActivity;

/**
 * Opens the app's own pages by what they show.
 */
public class RouteUtil {

    /** The user's home: the user's shop with its goods (ShopDetailActivity reads "toUid"). */
    public static void forwardUserHome(String uid) {
        DrawableUtil.getContext().startActivity(DrawableUtil.newIntent(ShopDetailActivity.class).putExtra("toUid", uid));
    }
}
