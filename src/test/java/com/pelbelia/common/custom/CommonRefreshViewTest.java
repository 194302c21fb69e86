/*
 * Checks CommonRefreshView paging in two ways. Two tests run real screens, GoodsListView and
 * MyMessageActivity, against the local ApiServer and watch item counts through the RecyclerView's
 * adapter. The other two attach a bare CommonRefreshView to a MainWebViewActivity and give it a
 * DataHelper whose loadData answers at once from replies, page by page, so the refresh and
 * load-more failure paths run in a fixed order and are logged as strings in events. scrollToEnd
 * triggers the next page and initData a full refresh.
 */
package com.pelbelia.common.custom;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.activity.MyMessageActivity;
import com.pelbelia.main.views.GoodsListView;
import com.pelbelia.main.web.WebForwardData;
import com.pelbelia.server.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The paging job through the goods list screen (GoodsListView, started as GoodsTabView starts it)
 * against the API stand-in; the failure rules through a helper that answers as told.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonRefreshViewTest {
    /**
     * Only hosts the views; it is opened on about:blank.
     */
    private MainWebViewActivity activity;
    private CommonRefreshView refreshView;
    private RefreshAdapter<String> adapter;
    private final List<String> events = new ArrayList<>();
    /** Reply per page: a list of items, or null for a network failure. */
    private final List<List<String>> replies = new ArrayList<>();

    /**
     * Rows are fixed at 60 px in a view 400 px tall, so about 6.7 rows fit; the 20 items of
     * failedOrEmptyNextPageKeepsTheList overflow and the list can be scrolled to its end.
     */
    static class TextAdapter extends RefreshAdapter<String> {
        TextAdapter(android.content.Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 60));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(data.get(position));
        }
    }

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainWebViewActivity.class)
                .putExtras(WebForwardData.defaultOpen("t", "about:blank"));
        activity = Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
        // Built from code with no attribute set.
        refreshView = new CommonRefreshView(activity, null);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(refreshView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        adapter = new TextAdapter(activity);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<String>() {
            @Override
            public BaseRecyclerAdapter<String> getAdapter() {
                return adapter;
            }

            @Override
            public void loadData(int page, HttpCallback callback) {
                // Pages are numbered from 1, so page 1 reads index 0; asking for a page beyond
                // replies throws.
                List<String> reply = replies.get(page - 1);
                if (reply == null) {
                    callback.onError();
                } else {
                    // Items are joined by commas into info[0], the shape processData splits again.
                    callback.onSuccess(0, "", new String[]{String.join(",", reply)});
                }
                // onFinish follows both success and error, as a network callback would end.
                callback.onFinish();
            }

            @Override
            public List<String> processData(String[] info) {
                // The empty check is needed because "".split(",") gives one empty string, which
                // would become one blank item instead of an empty page.
                return info[0].isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(info[0].split(",")));
            }

            @Override
            public void onRefreshSuccess(List<String> list, int count) {
                events.add("refresh " + count);
            }

            @Override
            public void onRefreshFailure() {
                events.add("refresh failed");
            }

            @Override
            public void onLoadMoreSuccess(List<String> list, int count) {
                events.add("more " + count);
            }

            @Override
            public void onLoadMoreFailure() {
                events.add("more failed");
            }
        });
    }

    private List<String> page(String prefix, int n) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            items.add(prefix + i);
        }
        return items;
    }

    /**
     * Relies on the first child of CommonRefreshView being a ViewGroup whose last child is the
     * RecyclerView.
     */
    private static RecyclerView recyclerOf(CommonRefreshView view) {
        ViewGroup swipe = (ViewGroup) view.getChildAt(0);
        return (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
    }

    /**
     * Idles so the list is laid out, scrolls far up and then far down so a downward scroll happens
     * even when the list already sits at its end, then idles again so the load-more request runs.
     */
    private void scrollToEnd(CommonRefreshView view) {
        RecyclerView rv = recyclerOf(view);
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollBy(0, -100000);
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsListFirstPageReplacesNextPageAppends() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        FrameLayout page = new FrameLayout(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(page,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 400));
        GoodsListView goods = new GoodsListView(activity, page, 1);
        goods.addToParent();
        goods.subscribeActivityLifeCycle();
        CommonRefreshView list = (CommonRefreshView) page.findViewById(R.id.recyclerView);
        final RecyclerView.Adapter items = recyclerOf(list).getAdapter();

        // The first page holds 10 goods and the next adds one more; initData then replaces both
        // with the first page again and resets the page count to 1.
        TestUtil.waitFor(() -> items.getItemCount() == 10);
        scrollToEnd(list);
        TestUtil.waitFor(() -> items.getItemCount() == 11);
        assertEquals(2, list.getPageCount());

        list.initData();
        TestUtil.waitFor(() -> items.getItemCount() == 10);
        assertEquals(1, list.getPageCount());
    }

    @Test
    public void messageNoticesAfterADragToTheEndDoNotRepeat() throws Exception {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        MyMessageActivity messages = Robolectric.setupActivity(MyMessageActivity.class);
        final RecyclerView rv = recyclerOf((CommonRefreshView) messages.findViewById(R.id.newsMessageContent));
        TestUtil.waitFor(() -> rv.getAdapter().getItemCount() == 3);

        // The finger moves from y 300 up to 50, a 250 px drag that pulls the list toward its end.
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 300, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 100, 50, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 50, 0));
        Field field = HttpClient.class.getDeclaredField("CLIENT");
        field.setAccessible(true);
        final OkHttpClient client = (OkHttpClient) field.get(null);
        // Waits for the HTTP calls the drag started to finish, then idles so their replies are
        // applied before the count is checked again.
        TestUtil.waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void failedOrEmptyNextPageKeepsTheList() {
        // Page 1 has 20 items, page 2 fails and page 3 is empty.
        replies.add(page("a", 20));
        replies.add(null);
        replies.add(new ArrayList<String>());
        refreshView.initData();

        // Asks for page 2, which fails; the list keeps its 20 items.
        scrollToEnd(refreshView);
        assertEquals(page("a", 20), adapter.getData());
        // Removing the failure makes page 2 the empty reply, so the next scroll shows that page 2
        // is asked for again.
        replies.remove(1);
        scrollToEnd(refreshView);
        assertEquals(page("a", 20), adapter.getData());
        // An empty page does not count, so the page count stays at 1.
        assertEquals(1, refreshView.getPageCount());
        assertEquals(Arrays.asList("refresh 20", "more failed", "more 0"), events);
    }

    @Test
    public void failedRefreshKeepsTheList() {
        replies.add(page("a", 4));
        refreshView.initData();

        // The next refresh of page 1 fails, and the 4 items from the first refresh must stay.
        replies.set(0, null);
        refreshView.initData();

        assertEquals(page("a", 4), adapter.getData());
        assertEquals(Arrays.asList("refresh 4", "refresh failed"), events);
    }
}
