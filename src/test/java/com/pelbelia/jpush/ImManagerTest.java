package com.pelbelia.jpush;

import com.pelbelia.TestUtil;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.jpush.bean.ImMessageBean;
import com.pelbelia.jpush.event.ImUnReadCountEvent;
import com.pelbelia.jpush.event.OfflineUserEvent;
import com.pelbelia.jpush.im.ImManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImManagerTest {

    private final ImManager im = ImManager.getInstance();
    private int unread = -1;
    private OfflineUserEvent offline;

    @Subscribe
    public void onUnread(ImUnReadCountEvent event) {
        unread = event.getUnReadCount();
    }

    @Subscribe
    public void onOffline(OfflineUserEvent event) {
        offline = event;
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        im.logout();
    }

    public static void imLogin(String uid) {
        UserBean user = new UserBean();
        user.setId(uid);
        user.setToken("token" + uid);
        UserManager.getInstance().setUserBean(user);
        AppConfig.getInstance().setBooleanValue("jimLogin", false);
        ImManager.getInstance().initJMessage();
        ImManager.getInstance().login(uid);
        TestUtil.waitFor(() -> AppConfig.getInstance().getBooleanValue("jimLogin"));
    }

    private void sendText(String to, String text) {
        im.sendMessageBean(im.createTextMessage(to, text));
    }

    @Test
    public void unknownUserIsRegisteredThenKnownUserLogsInToTheSameAccount() {
        imLogin("3001");
        assertEquals(0, unread);
        sendText("3002", "你好");
        ImMessageBean unsent = im.createTextMessage("3002", "未发送");
        im.logout();

        imLogin("3001");
        List<ImMessageBean> list = im.getMessageList("3002");
        assertEquals(2, list.size());
        assertEquals("你好", im.getMessageText(list.get(0).getRawMessage()));
        assertTrue(list.get(0).isMine());
        assertFalse(list.get(0).isSendFail());
        assertTrue(list.get(1).isSendFail());
        assertEquals(unsent.getRawMessage().getId(), list.get(1).getRawMessage().getId());
    }

    @Test
    public void unreadCountsPerUserAndInAllAreResetAndCleared() {
        imLogin("3011");
        sendText("3013", "在吗");
        im.logout();
        imLogin("3012");
        sendText("3013", "一");
        sendText("3013", "二");
        im.logout();

        imLogin("3013");
        TestUtil.waitFor(() -> unread == 3);
        assertEquals(1, im.getUnreadCountOf("3011"));
        assertEquals(2, im.getUnreadCountOf("3012"));
        assertTrue(im.resetUnreadCount("3012"));
        im.postUnreadCount();
        assertEquals(1, unread);
        assertFalse(im.resetUnreadCount("3999"));
        im.clearAllUnread();
        assertEquals(0, unread);
        assertEquals(0, im.getUnreadCount());
    }

    @Test
    public void messagesReceivedWhileLoggedOutArriveAsAnOfflineUser() {
        imLogin("3021");
        sendText("3022", "早上好");
        sendText("3022", "晚上好");
        im.logout();

        imLogin("3022");
        TestUtil.waitFor(() -> offline != null);
        assertEquals("3021", offline.getBean().getId());
        assertEquals(2, offline.getBean().getUnReadCount());
        assertEquals("晚上好", offline.getBean().getLastMessage());
    }
}
