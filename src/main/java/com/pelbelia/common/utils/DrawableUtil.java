/*
 * Static shortcuts to app resources, screen size, package checks and Intents, each going through
 * the application context kept in AppContext.sInstance, so they need that set first.
 */
package com.pelbelia.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.pelbelia.common.AppContext;

public class DrawableUtil {

    public static Context getContext() {
        return AppContext.sInstance;
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getScreenWidth() {
        // Pixel sizes of the current display metrics, not density-independent.
        return getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isWeixinInstalled() {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is
            // read as not installed.
            getContext().getPackageManager().getPackageInfo(ShareHelper.WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Started from the application context, so it opens a new task. */
    public static Intent newIntent(Class<?> activityClass) {
        Intent intent = new Intent(getContext(), activityClass);
        // Needed because starting an activity from a non-activity context without this flag
        // throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public static String[] getStringArray(int arrayRes) {
        return getResources().getStringArray(arrayRes);
    }

    public static Drawable getDrawable(int drawableRes) {
        // ContextCompat picks the right lookup for the running API level.
        return ContextCompat.getDrawable(getContext(), drawableRes);
    }
}
