/*
 * Immutable message pairing a target uid with an int isAttention value; both are returned exactly
 * as passed to the constructor.
 */
package com.pelbelia.common.event;

public class FollowEvent {
    private String toUid;
    private int isAttention;

    public FollowEvent(String toUid, int isAttention) {
        this.toUid = toUid;
        this.isAttention = isAttention;
    }

    public String getToUid() {
        return toUid;
    }

    public int getIsAttention() {
        return isAttention;
    }
}
