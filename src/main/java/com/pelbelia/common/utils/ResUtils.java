/*
 * Resolves a string resource through the application context.
 */
package com.pelbelia.common.utils;

public class ResUtils {

    public static String getString(int stringRes) {
        return DrawableUtil.getContext().getString(stringRes);
    }
}
