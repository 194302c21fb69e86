/*
 * Swipe-to-refresh list driven by a DataHelper: a pull or initData asks for page 1, and scrolling
 * to the bottom asks for the page after pageCount. Every request goes through load. It sets the
 * single loading flag, asks the helper for the page, and parses the reply with processData before
 * replacing or appending the adapter's data. Only onFinish clears the loading flag, so the
 * HttpCallback must always call it, or the list never loads again.
 */
package com.pelbelia.common.custom;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.http.HttpCallback;

import java.util.List;

/**
 * A RecyclerView with pull-to-refresh and load-more paging. Page 1 replaces the list, each next
 * page is appended; a failed or empty reply leaves the list as it is.
 */
public class CommonRefreshView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private View emptyView;
    private int emptyLayoutId;
    private BaseRecyclerAdapter adapter;
    private DataHelper dataHelper;
    /**
     * The last page that loaded successfully. It starts at 1, so the first load-more asks for page
     * 2 even before initData.
     */
    private int pageCount = 1;
    /**
     * True from load until onFinish; it blocks both refresh and load-more, so only one request
     * runs at a time.
     */
    private boolean loading;
    private boolean loadMoreEnable = true;

    public CommonRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // dy > 0 limits this to downward scrolls that have reached the bottom.
                if (dy > 0 && !rv.canScrollVertically(1)) {
                    loadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                // A drag at the end of a list too short to scroll.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(1)
                        && !rv.canScrollVertically(-1)) {
                    loadMore();
                }
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager lm) {
        recyclerView.setLayoutManager(lm);
    }

    public void setItemDecoration(RecyclerView.ItemDecoration d) {
        recyclerView.addItemDecoration(d);
    }

    /**
     * Holds the adapter used by replaceData and appendData; without an adapter, replies still
     * reach the helper but the list stays unchanged.
     */
    public void setRecyclerViewAdapter(BaseRecyclerAdapter<?> adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    /**
     * The helper's adapter, when it gives one, becomes the list's adapter.
     */
    public <T> void setDataHelper(DataHelper<T> helper) {
        dataHelper = helper;
        BaseRecyclerAdapter<T> a = helper.getAdapter();
        // Skips setting the same adapter again, so RecyclerView does not reset it.
        if (a != null && a != adapter) {
            setRecyclerViewAdapter(a);
        }
    }

    public void setEmptyLayoutId(int layoutRes) {
        emptyLayoutId = layoutRes;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public View findItemView(int position) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm != null ? lm.findViewByPosition(position) : null;
    }

    /**
     * Loads page 1 and replaces the list with it.
     */
    public void initData() {
        if (dataHelper == null || loading) {
            // Stops the spinner a pull started, since no request will clear it.
            refreshLayout.setRefreshing(false);
            return;
        }
        load(1);
    }

    private void loadMore() {
        if (dataHelper == null || loading || !loadMoreEnable) {
            return;
        }
        // pageCount moves to the new page only once its reply succeeds.
        load(pageCount + 1);
    }

    @SuppressWarnings("unchecked")
    private void load(final int page) {
        // Captures the helper, so a reply goes to the helper that made the request even if
        // setDataHelper swaps it in the meantime.
        final DataHelper helper = dataHelper;
        loading = true;
        helper.onStart();
        helper.loadData(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A nonzero code counts as a failure and is reported like a network error.
                if (code != 0) {
                    failed(helper, page);
                    return;
                }
                // Moves pageCount ahead before processData, so getPageCount already returns the
                // requested page while processData runs; a null result restores lastPage.
                int lastPage = pageCount;
                pageCount = page;
                List list = helper.processData(info);
                if (list == null) {
                    pageCount = lastPage;
                    failed(helper, page);
                    return;
                }
                if (page == 1) {
                    if (adapter != null) {
                        adapter.replaceData(list);
                    }
                    // An empty page 1 shows the empty layout, and a later non-empty page 1 hides
                    // it again.
                    showEmpty(list.isEmpty());
                    helper.onRefreshSuccess(list, list.size());
                } else {
                    // An empty later page keeps pageCount, so the next scroll asks for the same
                    // page again. For example, after page 3, an empty page 4 leaves pageCount at
                    // 3.
                    if (list.isEmpty()) {
                        pageCount = lastPage;
                    } else if (adapter != null) {
                        adapter.appendData(list);
                    }
                    helper.onLoadMoreSuccess(list, list.size());
                }
            }

            @Override
            public void onError() {
                failed(helper, page);
            }

            @Override
            public void onFinish() {
                // Runs after success and error alike, clearing loading and the spinner.
                loading = false;
                refreshLayout.setRefreshing(false);
                helper.onFinish();
            }
        });
    }

    private void failed(DataHelper helper, int page) {
        if (page == 1) {
            helper.onRefreshFailure();
        } else {
            helper.onLoadMoreFailure();
        }
    }

    private void showEmpty(boolean empty) {
        // Inflated lazily on the first empty result, and only if an empty layout id was set. It is
        // added last, so it draws over the list.
        if (emptyView == null && empty && emptyLayoutId != 0) {
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutId, this, false);
            addView(emptyView);
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? VISIBLE : GONE);
        }
    }

    public static abstract class DataHelper<T> {
        public abstract BaseRecyclerAdapter<T> getAdapter();

        public abstract void loadData(int page, HttpCallback callback);

        /**
         * The page's items from the reply; null counts as a failure.
         */
        public List<T> processData(String[] info) {
            // The default of null makes every reply count as a failure, so subclasses must
            // override this.
            return null;
        }

        public abstract void onRefreshSuccess(List<T> list, int count);

        public void onRefreshFailure() {
        }

        public abstract void onLoadMoreSuccess(List<T> list, int count);

        public void onLoadMoreFailure() {
        }

        /**
         * Before each request.
         */
        public void onStart() {
        }

        /**
         * After each reply, success or failure.
         */
        public void onFinish() {
        }
    }
}
