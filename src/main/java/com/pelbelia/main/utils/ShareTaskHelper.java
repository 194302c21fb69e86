/*
 * Shows a toast through ToastUtil asking the user to log in first.
 */
package com.pelbelia.main.utils;

import com.pelbelia.common.utils.ToastUtil;

public class ShareTaskHelper {

    public static void showNotLogin() {
        ToastUtil.show("请先登录");
    }
}
