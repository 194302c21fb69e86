// Stand-in for the JMessage IM SDK's message (single chat).
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.api.BasicCallback;

public class Message {

    private final int id;
    private final UserInfo fromUser;
    private final String targetName;
    private final MessageContent content;
    private final long createTime;
    long serverMessageId;
    MessageStatus status;
    boolean unread;

    /**
     * Public only in the stub; the SDK creates messages through a conversation or its client.
     */
    public Message(int id, String fromName, String targetName, MessageContent content, long createTime) {
        this.id = id;
        this.fromUser = new UserInfo(fromName);
        this.targetName = targetName;
        this.content = content;
        this.createTime = createTime;
        this.status = MessageStatus.created;
    }

    public int getId() {
        return id;
    }

    public String getTargetName() {
        return targetName;
    }

    public UserInfo getFromUser() {
        return fromUser;
    }

    public MessageContent getContent() {
        return content;
    }

    public Long getServerMessageId() {
        return serverMessageId;
    }

    public MessageStatus getStatus() {
        return status;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Always reports code 0, and no read state reaches any server.
     */
    public void setHaveRead(final BasicCallback cb) {
        unread = false;
        if (cb != null) {
            JMessageClient.runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.gotResult(0, "");
                }
            });
        }
    }

    /** The server accepted the message: it gets a server id. */
    public void markSent(long serverId) {
        serverMessageId = serverId;
        status = MessageStatus.send_success;
    }

    public void markFailed() {
        status = MessageStatus.send_fail;
    }

    /** A received copy: unread until the conversation is reset or the message is read. */
    public void markReceived(long serverId) {
        serverMessageId = serverId;
        status = MessageStatus.receive_success;
        unread = true;
    }
}
