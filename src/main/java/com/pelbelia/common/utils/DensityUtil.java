/*
 * dp/px conversion using the system display density, rounding half up: 3 dp at 2.75 gives (int)
 * 8.75 = 8 px.
 */
package com.pelbelia.common.utils;

import android.content.res.Resources;

public class DensityUtil {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int toDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
