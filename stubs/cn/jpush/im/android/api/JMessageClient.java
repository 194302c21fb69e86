// Stand-in for the JMessage IM SDK and its server: an in-memory IM service in this process. It keeps
// registered users, each user's single conversations, messages received while logged out (handed
// over as OfflineMessageEvent at the next login), and delivers events to the registered receivers'
// onEvent methods. Callbacks and events run on the main thread.
package cn.jpush.im.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {

    public static final int USER_NOT_EXIST = 801003;
    public static final int WRONG_PASSWORD = 801004;
    public static final int USER_EXIST = 898001;

    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, Map<String, List<Message>>> offline = new HashMap<>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static String me;
    private static boolean roaming;
    private static int nextId;
    private static long nextServerId;

    public static void init(Context context, boolean msgRoaming) {
        roaming = msgRoaming;
    }

    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void answer(final BasicCallback cb, final int code, final String msg) {
        if (cb != null) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    cb.gotResult(code, msg);
                }
            });
        }
    }

    public static synchronized void register(String userName, String password, BasicCallback cb) {
        if (passwords.containsKey(userName)) {
            answer(cb, USER_EXIST, "user exist");
            return;
        }
        passwords.put(userName, password);
        answer(cb, 0, "Success");
    }

    public static synchronized void login(String userName, String password, BasicCallback cb) {
        if (!passwords.containsKey(userName)) {
            answer(cb, USER_NOT_EXIST, "user not exist");
            return;
        }
        if (!passwords.get(userName).equals(password)) {
            answer(cb, WRONG_PASSWORD, "invalid password");
            return;
        }
        me = userName;
        answer(cb, 0, "Success");
        Map<String, List<Message>> pending = store(offline, userName);
        for (Conversation c : store(conversations, userName).values()) {
            String peer = ((cn.jpush.im.android.api.model.UserInfo) c.getTargetInfo()).getUserName();
            List<Message> list = pending.remove(peer);
            if (list != null) {
                deliver(new OfflineMessageEvent(c, list));
            } else if (roaming && c.getLatestMessage() != null) {
                deliver(new ConversationRefreshEvent(c));
            }
        }
    }

    public static synchronized void logout() {
        me = null;
    }

    public static void registerEventReceiver(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static void unRegisterEventReceiver(Object receiver) {
        receivers.remove(receiver);
    }

    private static void deliver(final Object event) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : receivers) {
                    for (Method m : receiver.getClass().getMethods()) {
                        if (m.getName().equals("onEvent") && m.getParameterTypes().length == 1
                                && m.getParameterTypes()[0].isInstance(event)) {
                            try {
                                m.invoke(receiver, event);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                }
            }
        });
    }

    private static <T> Map<String, T> store(Map<String, Map<String, T>> all, String owner) {
        Map<String, T> map = all.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            all.put(owner, map);
        }
        return map;
    }

    private static Conversation conversationOf(String owner, String peer) {
        Map<String, Conversation> map = store(conversations, owner);
        Conversation c = map.get(peer);
        if (c == null) {
            c = new Conversation(peer);
            map.put(peer, c);
        }
        return c;
    }

    public static synchronized Conversation getSingleConversation(String userName) {
        return me == null ? null : store(conversations, me).get(userName);
    }

    public static synchronized boolean deleteSingleConversation(String userName) {
        return me != null && store(conversations, me).remove(userName) != null;
    }

    /** The logged-in user's conversations, the latest message first. */
    public static synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>();
        if (me != null) {
            list.addAll(store(conversations, me).values());
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(latestTime(b), latestTime(a));
            }
        });
        return list;
    }

    private static long latestTime(Conversation c) {
        Message m = c.getLatestMessage();
        return m == null ? 0 : m.getCreateTime();
    }

    public static synchronized int getAllUnReadMsgCount() {
        int count = 0;
        if (me != null) {
            for (Conversation c : store(conversations, me).values()) {
                count += c.getUnReadMsgCnt();
            }
        }
        return count;
    }

    /** A new message of the logged-in user lands in the conversation with userName, not yet sent. */
    private static synchronized Message create(String userName, MessageContent content) {
        if (me == null || userName == null || userName.isEmpty()) {
            return null;
        }
        Message message = new Message(++nextId, me, userName, content, System.currentTimeMillis());
        conversationOf(me, userName).add(message);
        return message;
    }

    /**
     * Sends a created message: the server gives it an id, the peer gets a copy (kept for the next
     * login when the peer is logged out), and the receivers get a MessageEvent.
     */
    public static synchronized void sendMessage(Message message, MessageSendingOptions options) {
        String from = message.getFromUser().getUserName();
        if (me == null || !me.equals(from)) {
            message.markFailed();
            return;
        }
        message.markSent(++nextServerId);
        String to = message.getTargetName();
        if (!to.equals(from)) {
            Message copy = new Message(++nextId, from, to, message.getContent().copyForReceiver(), message.getCreateTime());
            copy.markReceived(message.getServerMessageId());
            conversationOf(to, from).add(copy);
            List<Message> pending = store(offline, to).get(from);
            if (pending == null) {
                pending = new ArrayList<>();
                store(offline, to).put(from, pending);
            }
            pending.add(copy);
        }
        deliver(new MessageEvent(message));
    }

    public static Message createSingleTextMessage(String userName, String text) {
        return create(userName, new TextContent(text));
    }

    public static Message createSingleImageMessage(String userName, String appKey, File image) throws FileNotFoundException {
        if (!image.exists()) {
            throw new FileNotFoundException(image.getPath());
        }
        return create(userName, new ImageContent(image.getPath(), image.getPath()));
    }

    public static Message createSingleVoiceMessage(String userName, String appKey, File voice, int seconds) throws FileNotFoundException {
        if (!voice.exists()) {
            throw new FileNotFoundException(voice.getPath());
        }
        return create(userName, new VoiceContent(voice.getPath(), voice.getPath(), seconds));
    }

    public static Message createSingleLocationMessage(String userName, String appKey, double latitude, double longitude, int scale, String address) {
        return create(userName, new LocationContent(latitude, longitude, scale, address));
    }

    public static Message createSingleCustomMessage(String userName, String appKey, Map valuesMap) {
        return create(userName, new CustomContent(valuesMap));
    }
}
