package com.pelbelia.jpush.event;

import com.pelbelia.jpush.bean.ImUserBean;

/**
 * Immutable wrapper around one ImUserBean, set once in the constructor.
 */
public class ConversationRefreshUserEvent {

    private final ImUserBean bean;

    public ConversationRefreshUserEvent(ImUserBean bean) {
        this.bean = bean;
    }
}
