/*
 * Immutable wrapper that hands one ImUserBean to whoever receives the event.
 */
package com.pelbelia.jpush.event;

import com.pelbelia.jpush.bean.ImUserBean;

public class OfflineUserEvent {

    private final ImUserBean bean;

    public OfflineUserEvent(ImUserBean bean) {
        this.bean = bean;
    }

    public ImUserBean getBean() {
        return bean;
    }
}
