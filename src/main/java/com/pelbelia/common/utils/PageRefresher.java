package com.pelbelia.common.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks the page on screen to reload: posts itself as an event for the pages that subscribe to it.
 */
public class PageRefresher {

    public static void refresh() {
        EventBus.getDefault().post(new PageRefresher());
    }
}
