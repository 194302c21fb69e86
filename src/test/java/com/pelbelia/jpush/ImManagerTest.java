/*
 * Tests ImManager through its singleton session with real logins, sends and logouts. setUp
 * registers the test on the default EventBus, so onUnread, onOffline and onMessage capture what
 * ImManager posts. Many tests log in as a sender, send, log out, then log in as the recipient to
 * inspect stored messages and unread counts. imLogin, signIn and logOut are public static so other
 * test classes can reuse them. tearDown unregisters, destroys any MainActivity a test built, and
 * logs out, so each test starts logged out.
 */
package com.pelbelia.jpush;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.pelbelia.TestUtil;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImMessageBean;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.jpush.event.ImUnReadCountEvent;
import com.pelbelia.jpush.event.OfflineUserEvent;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.SettingActivity;
import com.pelbelia.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.Conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImManagerTest {

    private final ImManager im = ImManager.getInstance();
    /**
     * -1 means no unread event has arrived, which keeps a posted 0 distinguishable from nothing.
     */
    private int unread = -1;
    private OfflineUserEvent offline;
    private final List<ImMessageBean> posted = new ArrayList<>();
    private ActivityController<MainActivity> main;

    @Subscribe
    public void onUnread(ImUnReadCountEvent event) {
        unread = event.getUnReadCount();
    }

    @Subscribe
    public void onOffline(OfflineUserEvent event) {
        offline = event;
    }

    @Subscribe
    public void onMessage(ImMessageBean bean) {
        posted.add(bean);
    }

    @Before
    public void setUp() {
        // Registration must come before any login, because the unread count is posted during
        // login; the test right after imLogin already expects 0.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (main != null) {
            main.destroy();
        }
        im.logout();
    }

    public static void imLogin(String uid) {
        UserBean user = new UserBean();
        user.setId(uid);
        user.setToken("token" + uid);
        UserManager.getInstance().setUserBean(user);
        // The flag is cleared so the wait below ends only when this login sets it again. A flag
        // left true by an earlier login would end the wait at once.
        AppConfig.getInstance().setBooleanValue("jimLogin", false);
        ImManager.getInstance().initJMessage();
        ImManager.getInstance().login(uid);
        // Login completes asynchronously and reports success only through this flag.
        TestUtil.waitFor(() -> AppConfig.getInstance().getBooleanValue("jimLogin"));
    }

    /** Signs in on the login screen, as a user does (the sample users' password). */
    public static void signIn(String account) {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        LoginActivity.forward(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_button).performClick();
        // LoginActivity finishing is taken as the sign that the sign-in went through.
        TestUtil.waitFor(login::isFinishing);
    }

    public static void logOut() {
        // Clicking logout in a freshly set up SettingActivity logs out the way a user does.
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.setting_logout).performClick();
    }

    private void sendText(String to, String text) {
        im.sendMessageBean(im.createTextMessage(to, text));
    }

    @Test
    public void unknownUserIsRegisteredThenKnownUserLogsInToTheSameAccount() {
        imLogin("3001");
        assertEquals(0, unread);
        sendText("3002", "你好");
        // This message is created but never sent. After logging in again it is expected back as a
        // failed send with the same id.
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
        // One message from 3011 plus two from 3012 give a total of 3.
        TestUtil.waitFor(() -> unread == 3);
        assertEquals(1, im.getUnreadCountOf("3011"));
        assertEquals(2, im.getUnreadCountOf("3012"));
        // Resetting returns true for a conversation that exists. 3999 has none, so its reset
        // returns false.
        assertTrue(im.resetUnreadCount("3012"));
        // The reset alone is not relied on to post. After postUnreadCount the total is 3 − 2 = 1.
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
        // Both messages sent while 3022 was logged out are expected as one OfflineUserEvent. It
        // should carry count 2 and the later text as the last message.
        TestUtil.waitFor(() -> offline != null);
        assertEquals("3021", offline.getBean().getId());
        assertEquals(2, offline.getBean().getUnReadCount());
        assertEquals("晚上好", offline.getBean().getLastMessage());
    }

    @Test
    public void aStartWithTheImLoggedInShowsTheUnreadIconOnTheNewsToolbar() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        imLogin("3031");
        sendText("3032", "在吗");
        im.logout();
        imLogin("3032");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        Toolbar toolbar = (Toolbar) main.get().findViewById(R.id.toolbar);
        // With unread messages at startup, menu item 1 of the toolbar is expected to use the
        // news_message2 icon.
        assertEquals(R.drawable.news_message2, shadowOf(toolbar.getMenu().getItem(1).getIcon()).getCreatedFromResId());
    }

    @Test
    public void aChatStartedAfterALoginSends() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        signIn("13800000002");
        // MainActivity is already running, and the IM login that follows the sign-in is awaited
        // through the flag.
        TestUtil.waitFor(() -> AppConfig.getInstance().getBooleanValue("jimLogin"));
        ImUserBean peer = new ImUserBean();
        peer.setId("3402");
        ChatRoomActivity.forward(main.get(), peer, true);
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
        EditText input = (EditText) chat.findViewById(R.id.input);
        input.setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("", input.getText().toString());
    }

    @Test
    public void aSecondUserAfterALogoutGetsTheirOwnImName() {
        imLogin("1001");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        logOut();
        signIn("13800000002");
        TestUtil.waitFor(() -> AppConfig.getInstance().getBooleanValue("jimLogin"));
        // After a logout and a sign-in as 13800000002, the sender name must come from the new
        // user's id (1002), not from 1001.
        assertEquals("dsp_1002", im.createTextMessage("3402", "你好").getRawMessage().getFromUser().getUserName());
    }

    @Test
    public void eachMessageSentReachesTheChatAndAnArticleWithoutTypeShowsNoText() {
        imLogin("3041");
        sendText("3042", "一");
        // Messages to 3042 and 3043 go to separate conversations, so only two of the three posted
        // messages belong to 3042.
        im.sendMessageBean(im.createLocationMessage("3042", 116.4, 39.9, 15, "北京"));
        im.sendMessageBean(im.createCustomMessage("3043", "标题", "", "", "", "", "", "7", null));
        TestUtil.waitFor(() -> posted.size() == 3);
        assertEquals(2, im.getMessageList("3042").size());
        // The third post is the custom article message, whose type argument is empty, and its text
        // must be empty.
        assertEquals("", im.getMessageText(posted.get(2).getRawMessage()));
    }

    @Test
    public void aRoamedConversationWithoutMessagesIsRefreshed() {
        imLogin("3051");
        // Resetting to -1 proves that the 0 asserted below was posted by this refresh event.
        unread = -1;
        im.onEvent(new ConversationRefreshEvent(new Conversation("dsp_3052")));
        assertEquals(0, unread);
    }
}
