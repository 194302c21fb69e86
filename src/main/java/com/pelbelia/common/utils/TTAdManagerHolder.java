/*
 * Lazily creates one shared manager; synchronized so concurrent first calls still create only one.
 */
package com.pelbelia.common.utils;

import com.bytedance.sdk.openadsdk.TTAdManager;

public class TTAdManagerHolder {

    private static TTAdManager manager;

    public static synchronized TTAdManager get() {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }
}
