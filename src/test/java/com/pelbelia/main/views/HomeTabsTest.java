/*
 * Robolectric tests of the main screen's home, video, goods and wallpaper tabs against the local
 * ApiServer. start builds MainActivity and keeps its decor view in root. Most assertions use text,
 * a depth-first search for a TextView with exactly the given text, polled through waitText until
 * asynchronous replies have filled the views. Some tests first change stored AppConfig values or
 * route the shared OkHttp client through a proxy port, and restore the proxy in a finally block.
 * tearDown ends the activity only if start ran.
 */
package com.pelbelia.main.views;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.WallpaperActivity;
import com.pelbelia.main.adapter.WallpaperAdapter;
import com.pelbelia.main.web.NewsWebActivity;
import com.pelbelia.server.ApiServer;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /**
     * Set by start. One test calls start twice, so this then holds the second activity, which
     * tearDown ends.
     */
    private ActivityController<MainActivity> controller;
    private View root;

    @Before
    public void setUp() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The decor view is searched so that every view in the window is covered, not just the
        // content.
        root = controller.get().getWindow().getDecorView();
    }

    /**
     * Returns the first match in depth-first order, or null. contentEquals compares the characters
     * of any CharSequence, such as styled text.
     */
    static TextView text(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private void waitText(final String s) {
        TestUtil.waitFor(() -> text(root, s) != null);
    }

    /**
     * Adds every RecyclerView adapter of type WallpaperAdapter found under v, in depth-first
     * order.
     */
    private static void adapters(View v, List<WallpaperAdapter> out) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof WallpaperAdapter) {
            out.add((WallpaperAdapter) ((RecyclerView) v).getAdapter());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            adapters(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /**
     * Several wallpaper lists can be present at once, so the list is chosen by the id of its first
     * item. The match is moved to index 0 so that it is the one returned after the wait.
     */
    private WallpaperAdapter wallpapersOf(final int firstId) {
        final List<WallpaperAdapter> found = new ArrayList<>();
        TestUtil.waitFor(() -> {
            found.clear();
            adapters(root, found);
            for (WallpaperAdapter a : found) {
                if (a.getItemCount() > 0 && a.getData().get(0).getId() == firstId) {
                    found.set(0, a);
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    @Test
    public void startsOnHomeTabAndMainPageSleSelectsATab() {
        start();
        ViewGroup pages = (ViewGroup) root.findViewById(com.pelbelia.main.R.id.main_content);
        // Child 0 of main_content is the home page; the pages are switched by visibility.
        assertEquals(View.VISIBLE, pages.getChildAt(0).getVisibility());
        assertNotNull(text(pages.getChildAt(0), "资讯"));
        assertNotNull(text(pages.getChildAt(0), "壁纸"));
        // Posting MainPageSle on the bus switches page synchronously, the same as calling
        // mainSlePage.
        EventBus.getDefault().post(new MainPageSle(4));
        assertEquals(View.GONE, pages.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, pages.getChildAt(4).getVisibility());
        controller.get().mainSlePage(new MainPageSle(0));
        assertEquals(View.VISIBLE, pages.getChildAt(0).getVisibility());
        TestUtil.waitFor(() -> UserManager.getInstance().getConfig() != null);
    }

    @Test
    public void newsCategoriesAndFirstPageComeFromTheServer() {
        start();
        waitText("科技");
        assertNotNull(text(root, "体育"));
        waitText("今日要闻：城市地铁新线路开通");
        // The category reply is kept under "newsIndicator", which the failed-request test sets up
        // in advance.
        assertNotNull(AppConfig.getInstance().getStringValue("newsIndicator"));
        text(root, "体育").performClick();
        waitText("马拉松报名火热进行中");
    }

    @Test
    public void aTappedNewsItemOpensItsPageWhichOffersTheShare() {
        start();
        waitText("今日要闻：城市地铁新线路开通");
        ((View) text(root, "今日要闻：城市地铁新线路开通").getParent()).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(intent.getStringExtra("data").contains("\"id\":101"));
        NewsWebActivity page = Robolectric.buildActivity(NewsWebActivity.class, intent).setup().get();
        page.findViewById(com.pelbelia.common.R.id.head_right).performClick();
        page.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("ShareDialog"));
    }

    @Test
    public void failedCategoryRequestShowsTheCachedCategories() throws Exception {
        // Cached categories are stored before start, so they are all the screen can show when the
        // request fails.
        AppConfig.getInstance().setStringValue("newsIndicator", "{\"list\":[{\"id\":2,\"name\":\"缓存分类\"}]}");
        // The stand-in can't be stopped, so the requests fail on their way: a dead proxy for loopback.
        final OkHttpClient client = TestUtil.idleClient();
        TestUtil.proxy(client, TestUtil.closedPort());
        try {
            start();
            waitText("缓存分类");
            // Waiting until no call is running ensures every failure has been handled before
            // checking that no server category appeared.
            TestUtil.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
            assertNull(text(root, "科技"));
        } finally {
            // Port -1 clears the proxy again, even if an assertion fails.
            TestUtil.proxy(client, -1);
        }
    }

    @Test
    public void videoCategoriesAndACategorysList() {
        start();
        text(root, "视频").performClick();
        waitText("萌宠");
        waitText("清晨的海边日出");
        text(root, "萌宠").performClick();
        waitText("仓鼠搬家");
    }

    @Test
    public void goodsTabShowsHomeViewForCategoryZero() {
        start();
        text(root, "省钱").performClick();
        waitText("数码");
        // HomeView with the default titles, each over its video category's list
        waitText("清晨的海边日出");
        // Each category title is paired by index with the first video of its list.
        String[] titles = {"搞笑", "旅行", "萌宠"};
        String[] firstVideos = {"狗狗偷吃被抓现行", "自驾川西第一天", "仓鼠搬家"};
        for (int i = 0; i < titles.length; i++) {
            ((View) text(root, titles[i]).getParent()).performClick();
            waitText(firstVideos[i]);
        }
        text(root, "服饰").performClick();
        waitText("纯棉短袖T恤  ¥46.90");
    }

    /**
     * The saved list replaces the default video categories, so "热门" is absent. After it is
     * cleared, the five default pages come back.
     */
    @Test
    public void homeViewUsesTheSavedVideoCategories() {
        AppConfig.getInstance().setStringValue("VideoItemType", "[{\"id\":2,\"title\":\"存搞笑\"},"
                + "{\"id\":3,\"title\":\"存美食\"},{\"id\":4},{\"id\":5},{\"id\":1},{\"id\":1}]");
        start();
        text(root, "省钱").performClick();
        waitText("存美食");
        waitText("狗狗偷吃被抓现行");
        assertNull(text(root, "热门"));
        // a later start without saved categories has the five default pages
        controller.pause().stop().destroy();
        // A null value clears the saved list for the second start.
        AppConfig.getInstance().setStringValue("VideoItemType", null);
        start();
        text(root, "省钱").performClick();
        waitText("萌宠");
        ViewPager pager = (ViewPager) root.findViewById(com.pelbelia.main.R.id.homeViewPager);
        // The last default page is the one whose list starts with "仓鼠搬家".
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitText("仓鼠搬家");
    }

    @Test
    public void emptyCategoryListsBuildNoPages() throws Exception {
        // Binding port 0 picks a free port. Every path gets code 0 with empty data, and the video
        // category path gets an empty nested list.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        proxy.createContext("/", exchange -> {
            byte[] body = (exchange.getRequestURI().getPath().endsWith("getVideoCategoryAll")
                    ? "{\"code\":0,\"info\":[[]]}" : "{\"code\":0,\"info\":[{\"list\":[]}]}").getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        proxy.start();
        final OkHttpClient client = TestUtil.idleClient();
        TestUtil.proxy(client, proxy.getAddress().getPort());
        try {
            start();
            text(root, "视频").performClick();
            text(root, "省钱").performClick();
            // Polls until no call is running or queued on the client.
            TestUtil.waitFor(() -> client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() == 0);
            // the last reply is already posted to the main looper
            TestUtil.waitFor(() -> true);
            // With empty lists, no category pages are built.
            assertNull(text(root, "推荐"));
        } finally {
            TestUtil.proxy(client, -1);
            // Stops at once, with no grace period.
            proxy.stop(0);
        }
    }

    @Test
    public void wallpaperCategoryOfEachType() {
        start();
        text(root, "壁纸").performClick();
        waitText("头像");
        String[] titles = {"动态壁纸", "风景", "头像"};
        // The first wallpaper id of each category, paired by index with titles.
        int[] firstIds = {401, 404, 417};
        for (int i = 0; i < titles.length; i++) {
            text(root, titles[i]).performClick();
            WallpaperAdapter adapter = wallpapersOf(firstIds[i]);
            // The holder is created and bound at position 0 by hand, so its click opens that
            // wallpaper.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) root, 0);
            adapter.onBindViewHolder(holder, 0);
            holder.itemView.performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(WallpaperActivity.class.getName(), intent.getComponent().getClassName());
            // The type extra is the category's index plus one: 1, 2 and 3.
            assertEquals(i + 1, intent.getIntExtra("type", 0));
            assertEquals(adapter.getData().get(0).getUrl(), intent.getStringExtra("url"));
        }
    }
}
