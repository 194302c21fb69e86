package com.pelbelia.jpush.im;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CustomContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.event.OfflineMessageEvent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;

import com.pelbelia.common.AppContext;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.interfaces.ResultCallback;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.common.utils.ResUtils;
import com.pelbelia.common.utils.LogUtils;
import com.pelbelia.jpush.R;
import com.pelbelia.jpush.bean.ImMessageBean;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.jpush.event.ConversationRefreshUserEvent;
import com.pelbelia.jpush.event.ImMessageEvent;
import com.pelbelia.jpush.event.ImUnReadCountEvent;
import com.pelbelia.jpush.event.OfflineUserEvent;
import com.pelbelia.jpush.custom.MyImageView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImManager {
    private static ImManager sInstance;
    private SimpleDateFormat timeFormat;
    private Map<String, Long> lastShowTimes;
    private MessageSendingOptions sendingOptions;
    private String imageText;
    private String voiceText;
    private String locationText;
    private final String articleText;
    private final String webText;
    private final String remindText;

    private ImManager() {
        this.lastShowTimes = new HashMap<>();
        this.sendingOptions = new MessageSendingOptions();
        this.sendingOptions.setShowNotification(false);
        this.timeFormat = new SimpleDateFormat("MM-dd HH:mm");
        this.imageText = ResUtils.getString(R.string.im_type_image);
        this.voiceText = ResUtils.getString(R.string.im_type_voide);
        this.locationText = ResUtils.getString(R.string.im_type_location);
        this.articleText = ResUtils.getString(R.string.im_type_article);
        this.webText = ResUtils.getString(R.string.im_type_web);
        this.remindText = ResUtils.getString(R.string.im_type_remind);
    }

    public static ImManager getInstance() {
        if (sInstance == null) {
            synchronized (ImManager.class) {
                if (sInstance == null) {
                    sInstance = new ImManager();
                }
            }
        }
        return sInstance;
    }

    private String toImUserId(String jimUserName) {
        return ImUidUtil.toUid(jimUserName);
    }

    private String toJimUserName(String imUserId) {
        return ImUidUtil.toJimUserName(imUserId);
    }

    private String getConversationUserName(Conversation conversation) {
        if (conversation == null) {
            return "";
        }
        UserInfo userInfo;
        Object object = conversation.getTargetInfo();
        if (object == null) {
            return "";
        }
        if (object instanceof UserInfo) {
            userInfo = (UserInfo) object;
        } else {
            return "";
        }
        return this.toImUserId(userInfo.getUserName());
    }

    private String getTargetId(Message message) {
        return ImUidUtil.toUid(message.getTargetName());
    }

    public boolean resetUnreadCount(String userName) {
        if (!TextUtils.isEmpty(userName)) {
            Conversation conversation = JMessageClient.getSingleConversation(this.toJimUserName(userName));
            if (conversation == null) {
                return false;
            }
            conversation.resetUnreadCount();
            return true;
        }
        return false;
    }

    public void postUnreadCount() {
        EventBus.getDefault().post(new ImUnReadCountEvent(this.getUnreadCount()));
    }

    public void postConversationMessage(String userName, ImMessageBean bean) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (bean == null) {
            return;
        }
        Message message = bean.getRawMessage();
        if (message == null) {
            return;
        }
        ImMessageEvent event = new ImMessageEvent();
        event.setUid(userName);
        event.setLastMessage(this.getMessageText(message));
        event.setUnReadCount(this.getUnreadCountOf(userName));
        event.setLastTime(this.formatTime(message));
        EventBus.getDefault().post(event);
    }

    public void deleteConversation(String userName) {
        JMessageClient.deleteSingleConversation(this.toJimUserName(userName));
        this.postUnreadCount();
    }

    public void deleteMessage(String userName, Message message) {
        if (TextUtils.isEmpty(userName)) {
            return;
        }
        if (message == null) {
            return;
        }
        Conversation conversation = JMessageClient.getSingleConversation(this.toJimUserName(userName));
        if (conversation != null) {
            conversation.deleteMessage(message.getId());
        }
    }

    public void sendMessage(Message message) {
        JMessageClient.sendMessage(message, this.sendingOptions);
    }

    public void sendMessageBean(ImMessageBean bean) {
        this.sendMessage(bean.getRawMessage());
    }

    public ImMessageBean createCustomMessage(String userName, String title, String image, String newsContent, String hit, String newsUrl, String sendMoney, String newsId, String newsType) {
        String jimToName = ImUidUtil.toJimUserName(userName);
        String jimFromName = UserManager.getInstance().getJimAppKey();
        try {
            HashMap<String, Serializable> map = new HashMap<>();
            map.put("title", title);
            map.put("image", image);
            map.put("newsContent", newsContent);
            map.put("hit", hit);
            map.put("newsUrl", newsUrl);
            map.put("sendMoney", sendMoney);
            map.put("type", newsType);
            map.put("id", newsId);
            Message message = JMessageClient.createSingleCustomMessage(jimToName, jimFromName, (Map) map);
            return new ImMessageBean(UserManager.getInstance().getUid(), message, 5, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ImMessageBean createImageMessage(String userName, String imagePath) {
        String jimUserName = ImUidUtil.toJimUserName(userName);
        UserManager userManager = UserManager.getInstance();
        String jimFromName = userManager.getJimAppKey();
        try {
            Message message = JMessageClient.createSingleImageMessage(jimUserName, jimFromName, new File(imagePath));
            return new ImMessageBean(userManager.getUid(), message, 2, true);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public ImMessageBean createLocationMessage(String userName, double longitude, double latitude, int zoomLevel, String address) {
        String jimFromName = UserManager.getInstance().getJimAppKey();
        Message message = JMessageClient.createSingleLocationMessage(ImUidUtil.toJimUserName(userName), jimFromName, latitude, longitude, zoomLevel, address);
        return new ImMessageBean(UserManager.getInstance().getUid(), message, 4, true);
    }

    public ImMessageBean createTextMessage(String userName, String content) {
        Message message = JMessageClient.createSingleTextMessage(ImUidUtil.toJimUserName(userName), content);
        if (message == null) {
            return null;
        }
        return new ImMessageBean(UserManager.getInstance().getUid(), message, 1, true);
    }

    public ImMessageBean createVoiceMessage(String userName, File file, long duration) {
        String jimFromName = UserManager.getInstance().getJimAppKey();
        String jimUserName = ImUidUtil.toJimUserName(userName);
        Message message = null;
        try {
            message = JMessageClient.createSingleVoiceMessage(jimUserName, jimFromName, file, (int) (duration / 1000L));
            return new ImMessageBean(UserManager.getInstance().getUid(), message, 3, true);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void loadImageMessage(Context context, final ImMessageBean bean, final ImageView imageView) {
        if (bean == null) {
            return;
        }
        Message message = bean.getRawMessage();
        if (message == null) {
            return;
        }
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof ImageContent) {
            ImageContent content = (ImageContent) messageContent;
            String imagePath = content.getLocalPath();
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                if (file.exists()) {
                    bean.setImageFile(file);
                    if (imageView instanceof MyImageView) {
                        ((MyImageView) imageView).setFile(file);
                    }
                    ImageLoader.display(context, file, imageView);
                    return;
                }
            }
            content.downloadOriginImage(message, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int code, String msg, File file) {
                    bean.setImageFile(file);
                    if (imageView instanceof MyImageView) {
                        ((MyImageView) imageView).setFile(file);
                    }
                    ImageLoader.display(context, file, imageView);
                }
            });
        }
    }

    public int getUnreadCount() {
        int allUnReadMsgCount = JMessageClient.getAllUnReadMsgCount();
        LogUtils.log("极光IM", "未读消息总数----->" + allUnReadMsgCount);
        return allUnReadMsgCount;
    }

    public List<ImMessageBean> getMessageList(String userName) {
        String jimUserName = ImUidUtil.toJimUserName(userName);
        ArrayList arrayList = new ArrayList();
        Conversation conversation = JMessageClient.getSingleConversation(jimUserName);
        if (conversation == null) {
            return arrayList;
        }
        List allMessage = conversation.getAllMessage();
        if (allMessage == null) {
            return arrayList;
        }
        int size = allMessage.size();
        if (size < 20) {
            Message latestMessage = conversation.getLatestMessage();
            if (latestMessage == null) {
                return arrayList;
            }
            int id = latestMessage.getId();
            List messagesFromNewest = conversation.getMessagesFromNewest(id, 20 - size);
            if (messagesFromNewest == null) {
                return arrayList;
            }
            messagesFromNewest.addAll(allMessage);
            allMessage = messagesFromNewest;
        }
        String mySelfName = UserManager.getInstance().getUid();
        for (Message item : (List<Message>) allMessage) {
            String fromUserName = getFromUserName(item);
            int type = getMessageType(item);
            if (!(TextUtils.isEmpty(fromUserName) || type == 0)) {
                boolean isMine = fromUserName.equals(mySelfName);
                ImMessageBean bean = new ImMessageBean(fromUserName, item, type, isMine);
                if ((isMine && item.getServerMessageId().longValue() == 0) || item.getStatus() == MessageStatus.send_fail) {
                    bean.setSendFail(true);
                }
                arrayList.add(bean);
            }
        }
        return arrayList;
    }

    public String getConversationUserNames() {
        String data = "";
        List<Conversation> list = JMessageClient.getConversationList();
        if (list != null) {
            for (Conversation conversation : list) {
                UserInfo userInfo;
                Object object = conversation.getTargetInfo();
                if (object == null || !(object instanceof UserInfo)) continue;
                userInfo = (UserInfo) object;
                List<Message> allMessage = conversation.getAllMessage();
                if (allMessage == null || allMessage.size() == 0) {
                    JMessageClient.deleteSingleConversation(userInfo.getUserName());
                    continue;
                }
                String name = this.getConversationUserName(conversation);
                if ("dsp_admin_1".equals(name)) continue;
                if ("dsp_admin_2".equals(name)) continue;
                if ("dsp_fans".equals(name)) continue;
                if ("dsp_like".equals(name)) continue;
                if ("dsp_at".equals(name)) continue;
                if ("dsp_comment".equals(name)) continue;
                if (!TextUtils.isEmpty(name)) {
                    name = data + name;
                    data = name + ",";
                }
            }
        }
        if (data.endsWith(",")) {
            data = data.substring(0, data.length() - 1);
        }
        return ImUidUtil.formatUids(data);
    }

    private String getFromUserName(Message message) {
        if (message == null) {
            return "";
        }
        UserInfo userInfo = message.getFromUser();
        if (userInfo == null) {
            return "";
        }
        return this.toImUserId(userInfo.getUserName());
    }

    public void onEvent(MessageEvent event) {
        Message message = event.getMessage();
        if (message == null) {
            return;
        }
        String fromUserName = this.getFromUserName(message);
        boolean isSelfSend = fromUserName.equals(UserManager.getInstance().getUid());
        if (isSelfSend) {
            fromUserName = this.getTargetId(message);
        }
        if (TextUtils.isEmpty(fromUserName)) {
            return;
        }
        int messageType = this.getMessageType(message);
        if (messageType == 0) {
            return;
        }
        boolean showMessage = true;

        Long lastShowTime = this.lastShowTimes.get(fromUserName);
        long showTime = System.currentTimeMillis();
        if (lastShowTime != null) {
            if ((showTime - lastShowTime) < 1000) {
                showMessage = false;
            } else {
                this.lastShowTimes.put(fromUserName, showTime);
            }
        } else {
            this.lastShowTimes.put(fromUserName, showTime);
        }
        if (showMessage) {
            LogUtils.log("极光IM", "显示消息--->");
            this.postMessageEvent(fromUserName, message);
            EventBus.getDefault().post(new ImMessageBean(fromUserName, message, messageType, isSelfSend));
            this.postUnreadCount();
        } else {
            EventBus.getDefault().post(new ImMessageBean(fromUserName, message, messageType, isSelfSend));
        }
    }

    private void postMessageEvent(String userId, Message message) {
        ImMessageEvent event = new ImMessageEvent();
        event.setUid(userId);
        event.setLastMessage(this.getMessageText(message));
        event.setUnReadCount(this.getUnreadCountOf(userId));
        event.setLastTime(this.formatTime(message));
        EventBus.getDefault().post(event);
    }

    public List<ImUserBean> fillConversationInfo(List<ImUserBean> list) {
        Conversation conversation;
        if (list == null) {
            return null;
        }
        for (ImUserBean bean : list) {
            conversation = JMessageClient.getSingleConversation(this.toJimUserName(bean.getId()));
            if (conversation != null) {
                bean.setHasConversation(true);
                Message latestMessage = conversation.getLatestMessage();
                if (latestMessage == null) continue;
                bean.setLastTime(this.formatTime(latestMessage));
                bean.setUnReadCount(conversation.getUnReadMsgCnt());
                bean.setMsgType(this.getMessageType(latestMessage));
                bean.setLastMessage(this.getMessageText(latestMessage));
                continue;
            }
            bean.setHasConversation(false);
        }
        return list;
    }

    public String getMessageText(Message message) {
        String text;
        text = "";
        MessageContent messageContent = message.getContent();
        if (messageContent == null) {
            return text;
        }
        text = "";
        switch (messageContent.getContentType()) {
            case text:
                TextContent textContent = (TextContent) messageContent;
                text = textContent.getText();
                break;
            case image:
                text = this.imageText;
                break;
            case voice:
                text = this.voiceText;
                break;
            case location:
                text = this.locationText;
                break;
            case custom:
                CustomContent customContent = (CustomContent) messageContent;
                Map<String, String> values = customContent.getAllStringValues();
                String type = values.get("type");

                switch (type == null ? "" : type) {
                    case "1":
                    case "2":
                        text = this.articleText;
                        break;
                    case "3":
                        text = this.remindText;
                        break;
                    case "4":
                        text = this.webText;
                        break;
                }
                break;
        }

        return text;
    }

    public synchronized String formatTime(Message message) {
        return this.timeFormat.format(new Date(message.getCreateTime()));
    }

    public int getMessageType(Message message) {
        if (message == null) {
            return 0;
        }
        MessageContent messageContent = message.getContent();
        if (messageContent == null) {
            return 0;
        }
        switch (messageContent.getContentType()) {
            case text:
                return 1;
            case image:
                return 2;
            case voice:
                return 3;
            case location:
                return 4;
            case custom:
                return 5;
        }
        return 0;
    }

    public int getUnreadCountOf(String userId) {
        Conversation conversation = JMessageClient.getSingleConversation(this.toJimUserName(userId));
        if (conversation != null) {
            return conversation.getUnReadMsgCnt();
        }
        return 0;
    }

    public void downloadVoice(ImMessageBean bean, final ResultCallback<File> callback) {
        if (bean == null || callback == null) {
            return;
        }
        Message message = bean.getRawMessage();
        if (message == null) {
            return;
        }
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof VoiceContent) {
            VoiceContent content = (VoiceContent) messageContent;
            String path = content.getLocalPath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    callback.onResult(file);
                    return;
                }
            }
            content.downloadVoiceFile(message, new DownloadCompletionCallback() {
                @Override
                public void onComplete(int code, String msg, File file) {
                    if (file != null && file.exists()) {
                        callback.onResult(file);
                    }
                }
            });
        }
    }

    public void initJMessage() {
        JMessageClient.init(AppContext.sInstance, true);
    }

    public void login(final String userName) {
        if (AppConfig.getInstance().getBooleanValue("jimLogin")) {
            LogUtils.log("极光IM", "极光IM已经登录了");
            JMessageClient.registerEventReceiver(this);
            UserManager.getInstance().setLoginIM(true);
            this.postUnreadCount();
        }else {
            final String jimUserName = this.toJimUserName(userName);
            BasicCallback callback = new BasicCallback() {
                public void gotResult(int responseCode, String msg) {
                    LogUtils.log("极光IM", "登录极光回调---gotResult--->code: " + responseCode + " msg: " + msg);
                    if (responseCode == 801003) {
                        LogUtils.log("极光IM", "未注册，用户不存在");
                        ImManager.this.registerJMessage(jimUserName);
                    } else if (responseCode == 0) {
                        LogUtils.log("极光IM", "极光IM登录成功");
                        AppConfig.getInstance().setBooleanValue("jimLogin", true);
                        JMessageClient.registerEventReceiver(ImManager.this);
                        UserManager.getInstance().setLoginIM(true);
                        ImManager.this.postUnreadCount();
                    }
                }
            };
            JMessageClient.login(jimUserName, jimUserName + "PUSH", callback);
        }
    }

    /**
     * 注册极光
     */
    private void registerJMessage(final String jimUserName) {
        BasicCallback callback = new BasicCallback() {
            public void gotResult(int responseCode, String msg) {
                LogUtils.log("极光IM", "注册极光回调---gotResult--->code: " + responseCode + " msg: " + msg);
                if (responseCode == 0) {
                    LogUtils.log("极光IM", "极光IM注册成功");
                    ImManager.this.login(jimUserName);
                }
            }
        };
        JMessageClient.register(jimUserName, jimUserName + "PUSH", callback);
    }

    public void logout() {
        JMessageClient.unRegisterEventReceiver(this);
        JMessageClient.logout();
        LogUtils.log("极光IM", "极光IM登出");
    }

    public void clearAllUnread() {
        List<Conversation> conversationList = JMessageClient.getConversationList();
        if (conversationList == null) {
            return;
        }
        for (Conversation item : conversationList) {
            item.resetUnreadCount();
        }
        EventBus.getDefault().post(new ImUnReadCountEvent(0));
    }

    public void onEvent(OfflineMessageEvent event) {
        String targetId = this.getConversationUserName(event.getConversation());
        LogUtils.log("极光IM", "接收到离线消息-------->来自：" + targetId);
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        if (targetId.equals(UserManager.getInstance().getUid())) {
            return;
        }
        List<Message> newMessageList = event.getOfflineMessageList();
        if (newMessageList != null && newMessageList.size() > 0) {
            ImUserBean bean = new ImUserBean();
            bean.setId(targetId);
            Message lastMessage = newMessageList.get(newMessageList.size() - 1);
            bean.setLastTime(this.formatTime(lastMessage));
            bean.setUnReadCount(newMessageList.size());
            bean.setMsgType(this.getMessageType(lastMessage));
            bean.setLastMessage(this.getMessageText(lastMessage));
            EventBus.getDefault().post(new OfflineUserEvent(bean));
            this.postUnreadCount();
        }
    }

    public void onEvent(ConversationRefreshEvent event) {
        Conversation conversation = event.getConversation();
        String targetId = this.getConversationUserName(conversation);
        LogUtils.log("极光IM", "接收到漫游消息-------->来自：" + targetId);
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        if (targetId.equals(UserManager.getInstance().getUid())) {
            return;
        }
        Message lastMessage = conversation.getLatestMessage();
        ImUserBean bean = new ImUserBean();
        bean.setId(targetId);
        if (lastMessage != null) {
            bean.setLastTime(this.formatTime(lastMessage));
            bean.setUnReadCount(conversation.getUnReadMsgCnt());
            bean.setMsgType(this.getMessageType(lastMessage));
            bean.setLastMessage(this.getMessageText(lastMessage));
        }
        EventBus.getDefault().post(new ConversationRefreshUserEvent(bean));
        this.postUnreadCount();
    }
}
