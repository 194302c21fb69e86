/*
 * Immutable carrier of a single unread-message count, fixed at construction.
 */
package com.pelbelia.jpush.event;

public class ImUnReadCountEvent {

    private final int unReadCount;

    public ImUnReadCountEvent(int count) {
        this.unReadCount = count;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
