/*
 * Mutable summary of one conversation's latest state: uid, last message text and time, and unread
 * count. Each field is set separately through its setter and stays null or 0 until then.
 */
package com.pelbelia.jpush.event;

public class ImMessageEvent {

    private String uid;
    private String lastMessage;
    private int unReadCount;
    private String lastTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }
}
