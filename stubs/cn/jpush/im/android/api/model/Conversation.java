// Stand-in for the JMessage IM SDK's single conversation: one user's messages with one peer.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Conversation {

    private final UserInfo target;
    private final List<Message> messages = new ArrayList<>();

    /**
     * The SDK makes conversations through static factories; this public constructor exists only in
     * the stub.
     */
    public Conversation(String targetName) {
        this.target = new UserInfo(targetName);
    }

    public Object getTargetInfo() {
        return target;
    }

    /**
     * This method exists only in the stub; the SDK adds messages itself when they are sent or
     * received.
     */
    public void add(Message message) {
        messages.add(message);
    }

    public boolean resetUnreadCount() {
        for (Message m : messages) {
            m.unread = false;
        }
        return true;
    }

    public boolean deleteMessage(int messageId) {
        Iterator<Message> it = messages.iterator();
        while (it.hasNext()) {
            if (it.next().getId() == messageId) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    public List<Message> getAllMessage() {
        return new ArrayList<>(messages);
    }

    public Message getLatestMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    /** Skips the newest offset messages and returns up to limit older ones, oldest first. */
    public List<Message> getMessagesFromNewest(int offset, int limit) {
        int end = Math.max(0, messages.size() - offset);
        return new ArrayList<>(messages.subList(Math.max(0, end - limit), end));
    }

    public int getUnReadMsgCnt() {
        int count = 0;
        for (Message m : messages) {
            if (m.unread) {
                count++;
            }
        }
        return count;
    }
}
