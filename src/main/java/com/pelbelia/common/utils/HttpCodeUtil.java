/*
 * Code 0 alone means success, the same test JSONObjectHttpCallback uses.
 */
package com.pelbelia.common.utils;

public class HttpCodeUtil {

    public static boolean isSuccess(int code) {
        return code == 0;
    }
}
