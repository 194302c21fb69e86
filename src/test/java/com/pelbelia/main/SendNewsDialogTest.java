package com.pelbelia.main;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.pelbelia.TestUtil;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.jpush.ImManagerTest;
import com.pelbelia.jpush.activity.ChatRoomActivity;
import com.pelbelia.jpush.bean.ImMessageBean;
import com.pelbelia.jpush.bean.ImUserBean;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.bean.IncomeTaskBean;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.dialog.SendNewsDialog;
import com.pelbelia.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.CustomContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendNewsDialogTest {

    private ActivityController<ChatRoomActivity> chat;
    private FragmentActivity host;
    private UserBean peer;

    private void open(String me, String peerId) {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        ImManagerTest.imLogin(me);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImUserBean bean = new ImUserBean();
        bean.setId(peerId);
        ChatRoomActivity.forward(host, bean, true);
        chat = Robolectric.buildActivity(ChatRoomActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        peer = new UserBean();
        peer.setId(peerId);
        peer.setUserNiceName("好友");
    }

    @After
    public void tearDown() {
        chat.destroy();
        ImManager.getInstance().logout();
    }

    private void show(SendNewsDialog dialog, String note) {
        dialog.show(host.getSupportFragmentManager(), "send");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) dialog.getDialog().findViewById(R.id.input)).setText(note);
        dialog.getDialog().findViewById(R.id.send).performClick();
    }

    private Map<String, String> lastCustomValues(int size) {
        List<ImMessageBean> list = ImManager.getInstance().getMessageList(peer.getId());
        assertEquals(size, list.size());
        return ((CustomContent) list.get(0).getRawMessage().getContent()).getAllStringValues();
    }

    @Test
    public void aNewsItemGoesToTheUserAsAnArticleWithTheServersDetail() {
        open("3301", "3302");
        NewsInfoBean.ListBean news = new NewsInfoBean.ListBean();
        news.setId(101);
        news.setTitle("旧标题");
        news.setTotalProfit(250);
        SendNewsDialog dialog = new SendNewsDialog();
        dialog.setNewsData(news, peer, host);
        show(dialog, "看看这个");

        TestUtil.waitFor(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Map<String, String> values = lastCustomValues(2);
        assertEquals("今日要闻：城市地铁新线路开通", values.get("title"));
        assertEquals("2", values.get("type"));
        assertEquals("101", values.get("id"));
        assertEquals("2元", values.get("sendMoney"));
    }

    @Test
    public void aVideoTaskGoesFromItsOwnFields() {
        open("3311", "3312");
        IncomeTaskBean task = new IncomeTaskBean();
        task.setType(1);
        task.setTitle("看视频");
        task.setVideoId("77");
        task.setTotalProfit(100);
        SendNewsDialog dialog = new SendNewsDialog();
        dialog.setTaskData(task, peer, host);
        show(dialog, "");

        assertTrue(host.isFinishing());
        Map<String, String> values = lastCustomValues(1);
        assertEquals("看视频", values.get("title"));
        assertEquals("1", values.get("type"));
        assertEquals("77", values.get("id"));
        assertEquals("1元", values.get("sendMoney"));
    }
}
