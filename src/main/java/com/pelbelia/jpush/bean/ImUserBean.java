/*
 * Plain mutable bean with getters and setters, so fastjson can fill it from a server user list, as
 * ContactsActivity does. The conversation summary fields are set separately.
 * ChatRoomActivity.forward reads only id and userNicename.
 */
package com.pelbelia.jpush.bean;

/** A user in the messages list: server info (id, userNicename, avatar) plus the IM conversation summary. */
public class ImUserBean {

    /**
     * Server user id. ChatRoomActivity uses it as the conversation uid.
     */
    private String id;
    private String userNicename;
    private String avatar;
    private boolean org;
    /**
     * The last message and its time are held as display strings, not parsed values.
     */
    private String lastMessage;
    private String lastTime;
    /**
     * Starts at 0 until setUnReadCount is called.
     */
    private int unReadCount;
    private boolean hasConversation;
    private int msgType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserNicename() {
        return userNicename;
    }

    public void setUserNicename(String userNicename) {
        this.userNicename = userNicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isOrg() {
        return org;
    }

    public void setOrg(boolean org) {
        this.org = org;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public void setHasConversation(boolean hasConversation) {
        this.hasConversation = hasConversation;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
