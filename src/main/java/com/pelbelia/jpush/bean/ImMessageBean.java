/*
 * Pairs a raw IM Message with its conversation uid, display type and whether the user sent it.
 * Only the send-failure flag and the image file can change after construction. ChatRoomActivity
 * filters events by uid and colours rows by the failure flag.
 */
package com.pelbelia.jpush.bean;

import java.io.File;

import cn.jpush.im.android.api.model.Message;

/** One IM message as the app shows it. type: 1 text, 2 image, 3 voice, 4 location, 5 custom. */
public class ImMessageBean {

    private final String uid;
    private final Message rawMessage;
    private final int type;
    private final boolean isMine;
    private File imageFile;
    private boolean sendFail;

    public ImMessageBean(String uid, Message rawMessage, int type, boolean isMine) {
        this.uid = uid;
        this.rawMessage = rawMessage;
        this.type = type;
        this.isMine = isMine;
    }

    public String getUid() {
        return uid;
    }

    public Message getRawMessage() {
        return rawMessage;
    }

    public int getType() {
        return type;
    }

    public boolean isMine() {
        return isMine;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
    }

    public boolean isSendFail() {
        return sendFail;
    }

    /**
     * Set after a send attempt and read each time the row is bound.
     */
    public void setSendFail(boolean sendFail) {
        this.sendFail = sendFail;
    }
}
