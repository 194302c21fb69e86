// Stand-in for the JMessage IM SDK and its server: an in-memory IM service in this process. It keeps
// registered users, each user's single conversations and the messages received while logged out
// (handed over as OfflineMessageEvent at the next login), and delivers events to the registered
// receivers' onEvent methods. Callbacks and events run on the main thread.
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

    private static final Map<String, String> passwords = new HashMap<>();
    /** owner -> peer -> conversation, and owner -> peer -> messages received while logged out. */
    private static final Map<String, Map<String, Conversation>> conversations = new HashMap<>();
    private static final Map<String, Map<String, List<Message>>> offline = new HashMap<>();
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();
    private static String me;
    private static boolean roaming;
    private static int nextId;

    /**
     * The context is ignored here and only the roaming flag is kept. The real SDK's init uses the
     * context to start the SDK.
     */
    public static void init(Context context, boolean msgRoaming) {
        roaming = msgRoaming;
    }

    public static void runOnMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static void answer(final BasicCallback cb, final int code, final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.gotResult(code, msg);
            }
        });
    }

    public static synchronized void register(String userName, String password, BasicCallback cb) {
        boolean known = passwords.containsKey(userName);
        if (!known) {
            passwords.put(userName, password);
        }
        answer(cb, known ? 898001 : 0, known ? "user exist" : "Success");
    }

    public static synchronized void login(String userName, String password, BasicCallback cb) {
        if (!password.equals(passwords.get(userName))) {
            answer(cb, passwords.containsKey(userName) ? 801004 : 801003, "login failed");
            return;
        }
        me = userName;
        answer(cb, 0, "Success");
        for (Map.Entry<String, Conversation> e : store(conversations, me).entrySet()) {
            List<Message> list = store(offline, me).remove(e.getKey());
            if (list != null) {
                deliver(new OfflineMessageEvent(e.getValue(), list));
            } else if (roaming && e.getValue().getLatestMessage() != null) {
                deliver(new ConversationRefreshEvent(e.getValue()));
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

    /**
     * Only public methods named onEvent are called, always on the main thread. The real SDK's
     * receivers can also take events through onEventMainThread, and it runs onEvent off the main
     * thread.
     */
    private static void deliver(final Object event) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (Object receiver : receivers) {
                    for (Method m : receiver.getClass().getMethods()) {
                        if (m.getName().equals("onEvent") && m.getParameterTypes().length == 1 && m.getParameterTypes()[0].isInstance(event)) {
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
        if (!all.containsKey(owner)) {
            all.put(owner, new LinkedHashMap<String, T>());
        }
        return all.get(owner);
    }

    private static Conversation conversationOf(String owner, String peer) {
        Map<String, Conversation> map = store(conversations, owner);
        if (!map.containsKey(peer)) {
            map.put(peer, new Conversation(peer));
        }
        return map.get(peer);
    }

    public static synchronized Conversation getSingleConversation(String userName) {
        return me == null ? null : store(conversations, me).get(userName);
    }

    public static synchronized boolean deleteSingleConversation(String userName) {
        return me != null && store(conversations, me).remove(userName) != null;
    }

    /** The logged-in user's conversations, the latest message first. */
    public static synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<>(me == null ? new ArrayList<Conversation>() : store(conversations, me).values());
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(time(b), time(a));
            }
        });
        return list;
    }

    private static long time(Conversation c) {
        return c.getLatestMessage() == null ? 0 : c.getLatestMessage().getCreateTime();
    }

    public static synchronized int getAllUnReadMsgCount() {
        int count = 0;
        for (Conversation c : getConversationList()) {
            count += c.getUnReadMsgCnt();
        }
        return count;
    }

    /** A new message of the logged-in user lands in its conversation, not sent yet; null when logged out. */
    private static synchronized Message create(String userName, MessageContent content) {
        if (me == null || userName == null || userName.isEmpty()) {
            return null;
        }
        Message message = new Message(++nextId, me, userName, content, System.currentTimeMillis());
        conversationOf(me, userName).add(message);
        return message;
    }

    /** The peer gets an unread copy (kept for its next login); the receivers get a MessageEvent. */
    public static synchronized void sendMessage(Message message, MessageSendingOptions options) {
        String from = message.getFromUser().getUserName();
        if (!from.equals(me)) {
            message.markFailed();
            return;
        }
        message.markSent(message.getId());
        String to = message.getTargetName();
        if (!to.equals(from)) {
            Message copy = new Message(++nextId, from, to, message.getContent().copyForReceiver(), message.getCreateTime());
            copy.markReceived(message.getId());
            conversationOf(to, from).add(copy);
            Map<String, List<Message>> pending = store(offline, to);
            if (!pending.containsKey(from)) {
                pending.put(from, new ArrayList<Message>());
            }
            pending.get(from).add(copy);
        }
        deliver(new MessageEvent(message));
    }

    public static Message createSingleTextMessage(String userName, String text) {
        return create(userName, new TextContent(text));
    }

    private static File check(File file) throws FileNotFoundException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        return file;
    }

    public static Message createSingleImageMessage(String userName, String appKey, File image) throws FileNotFoundException {
        return create(userName, new ImageContent(check(image).getPath(), image.getPath()));
    }

    public static Message createSingleVoiceMessage(String userName, String appKey, File voice, int seconds) throws FileNotFoundException {
        return create(userName, new VoiceContent(check(voice).getPath(), voice.getPath(), seconds));
    }

    public static Message createSingleLocationMessage(String userName, String appKey, double latitude, double longitude, int scale, String address) {
        return create(userName, new LocationContent(latitude, longitude, scale, address));
    }

    public static Message createSingleCustomMessage(String userName, String appKey, Map valuesMap) {
        return create(userName, new CustomContent(valuesMap));
    }
}
