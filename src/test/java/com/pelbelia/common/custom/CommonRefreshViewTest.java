package com.pelbelia.common.custom;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.web.WebForwardData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * No screen of another area had landed: the paging runs through CommonRefreshView with the
 * first commit's BaseRecyclerAdapter (under RefreshAdapter), on an AbsActivity, scrolled by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonRefreshViewTest {
    private CommonRefreshView refreshView;
    private RefreshAdapter<String> adapter;
    private final List<String> events = new ArrayList<>();
    /** Reply per page: a list of items, or null for a network failure. */
    private final List<List<String>> replies = new ArrayList<>();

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
        MainWebViewActivity activity = Robolectric.buildActivity(MainWebViewActivity.class, intent).setup().get();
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
                List<String> reply = replies.get(page - 1);
                if (reply == null) {
                    callback.onError();
                } else {
                    callback.onSuccess(0, "", new String[]{String.join(",", reply)});
                }
                callback.onFinish();
            }

            @Override
            public List<String> processData(String[] info) {
                return new ArrayList<>(Arrays.asList(info[0].split(",")));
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

    private void scrollToEnd() {
        ViewGroup swipe = (ViewGroup) refreshView.getChildAt(0);
        RecyclerView rv = (RecyclerView) swipe.getChildAt(swipe.getChildCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstPageReplacesNextPageAppendsFailureKeepsTheList() {
        replies.add(page("a", 20));
        replies.add(page("b", 5));
        replies.add(null);

        refreshView.initData();
        assertEquals(page("a", 20), adapter.getData());

        scrollToEnd();
        assertEquals(25, adapter.getItemCount());
        assertEquals("b4", adapter.getData().get(24));
        assertEquals(2, refreshView.getPageCount());

        scrollToEnd();
        assertEquals(25, adapter.getItemCount());
        assertEquals(2, refreshView.getPageCount());

        replies.set(0, page("c", 3));
        refreshView.initData();
        assertEquals(page("c", 3), adapter.getData());
        assertEquals(1, refreshView.getPageCount());
        assertEquals(Arrays.asList("refresh 20", "more 5", "more failed", "refresh 3"), events);
    }

    @Test
    public void failedRefreshKeepsTheList() {
        replies.add(page("a", 4));
        refreshView.initData();

        replies.set(0, null);
        refreshView.initData();

        assertEquals(page("a", 4), adapter.getData());
        assertEquals(Arrays.asList("refresh 4", "refresh failed"), events);
    }
}
