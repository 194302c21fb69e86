/*
 * Joins two strings with null read as empty: concat(null, "a") is "a".
 */
package com.pelbelia.common.utils;

public class TextFormatUtil {

    public static String concat(String a, String b) {
        return (a == null ? "" : a) + (b == null ? "" : b);
    }
}
