/*
 * Tests the messages tab of MainActivity (page 3). The first test covers its conversation list,
 * opening a chat from a row, and the row's summary updating after a send. The second test sends
 * the app's HTTP traffic through a local proxy that holds back getImUserInfo for 500 ms. The other
 * reply then arrives first, and the list must still show every row. rowText reads a row by binding
 * a fresh holder. tearDown destroys the chat, then the main activity, and logs the IM singleton
 * out.
 */
package com.pelbelia.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.jpush.ImManagerTest;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MenuChatRoomActivity;
import com.pelbelia.server.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMsgViewTest {

    private ActivityController<MainActivity> main;
    private ActivityController<MenuChatRoomActivity> chat;

    @After
    public void tearDown() {
        if (chat != null) {
            chat.destroy();
        }
        main.destroy();
        ImManager.getInstance().logout();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // The holder is created for the position's own view type, so the bound layout holds the id
        // being read.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aSentTextIsInTheChatAndItsSummaryInTheMessagesTab() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        UserBean user = new UserBean();
        user.setId("3201");
        user.setToken("token3201");
        UserManager.getInstance().setUserBean(user);
        // The flag is cleared so the wait below ends only when MainActivity's startup has logged
        // user 3201 in to the IM service.
        AppConfig.getInstance().setBooleanValue("jimLogin", false);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        TestUtil.waitFor(() -> AppConfig.getInstance().getBooleanValue("jimLogin"));
        main.get().mainSlePage(new MainPageSle(3));
        // The tab's RecyclerView is found through the parent of btn_contacts, because that
        // container holds the list.
        RecyclerView list = (RecyclerView) ((View) main.get().findViewById(R.id.btn_contacts).getParent()).findViewById(R.id.recyclerView);
        // Three rows are expected here, and row 2 is the customer service entry.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("官方客服", rowText(list, 2, R.id.name));

        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.performClick();
        // The row starts its chat through the application context, so the intent is taken from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        chat = Robolectric.buildActivity(MenuChatRoomActivity.class, intent).setup();
        ((EditText) chat.get().findViewById(R.id.input)).setText("明天见");
        chat.get().findViewById(R.id.btn_send).performClick();

        RecyclerView messages = (RecyclerView) chat.get().findViewById(R.id.recyclerView);
        // The sent message is in the chat list right away.
        assertEquals(1, messages.getAdapter().getItemCount());
        // The summary in the messages tab updates asynchronously, so it is polled until it shows
        // the sent text.
        TestUtil.waitFor(() -> "明天见".equals(rowText(list, 2, R.id.msg)));
    }

    /** A proxy on the app's way to the API that holds the user info request back for half a second. */
    private static HttpServer slowUserInfo() throws IOException {
        // Port 0 lets the system choose a free port, which callers read back through
        // getAddress().getPort().
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached thread pool keeps the delayed request from blocking the others passing through
        // the proxy.
        proxy.setExecutor(Executors.newCachedThreadPool());
        proxy.createContext("/", exchange -> {
            try {
                Thread.sleep(exchange.getRequestURI().getPath().endsWith("getImUserInfo") ? 500 : 0);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            // A proxied request carries an absolute URI, so it can be opened directly. NO_PROXY
            // stops the forwarded call from looping back through this proxy.
            HttpURLConnection api = (HttpURLConnection) exchange.getRequestURI().toURL().openConnection(Proxy.NO_PROXY);
            // Only the uid and token headers are passed on to the API.
            api.setRequestProperty("uid", exchange.getRequestHeaders().getFirst("uid"));
            api.setRequestProperty("token", exchange.getRequestHeaders().getFirst("token"));
            byte[] body = api.getInputStream().readAllBytes();
            // Every forwarded reply is returned as status 200 with the API's body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        return proxy;
    }

    @Test
    public void conversationUsersAndOrgFriendsAreListedWhenTheOrgReplyWouldComeFirst() throws Exception {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        ImManagerTest.imLogin("3301");
        // Sending to 1001 makes that user part of 3301's conversations before the tab loads.
        ImManager.getInstance().sendMessageBean(ImManager.getInstance().createTextMessage("1001", "你好"));
        main = Robolectric.buildActivity(MainActivity.class).setup();
        OkHttpClient client = TestUtil.idleClient();
        HttpServer proxy = slowUserInfo();
        TestUtil.proxy(client, proxy.getAddress().getPort());
        try {
            main.get().mainSlePage(new MainPageSle(3));
            RecyclerView list = (RecyclerView) ((View) main.get().findViewById(R.id.btn_contacts).getParent()).findViewById(R.id.recyclerView);
            TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 4);
            // Four rows are expected, and row 3 must be user 1001's name even though its info
            // reply came last.
            assertEquals("张小明", rowText(list, 3, R.id.name));
        } finally {
            // The reset to -1 sits in finally, so the client stops using the proxy even when an
            // assertion fails.
            TestUtil.proxy(client, -1);
            proxy.stop(0);
        }
    }
}
