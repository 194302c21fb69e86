/*
 * Builds a search screen in code: a column of hot and ranking lists for videos and for news, plus
 * a user search view, all inside search_content. The search_videos and search_news buttons show
 * one of the two inner columns and hide the other. Submitting the search box with text hides the
 * lists and shows the user results for that text, and submitting it empty brings the lists back. A
 * separate button opens the hot-account screen.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.views.HotSearchView;
import com.pelbelia.main.views.RankingListView;
import com.pelbelia.main.views.SearchUserView;

/**
 * A search box (search_input) over a content area (search_content) for the search and ranking views.
 */
public class SearchArticleActivity extends AbsActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SearchArticleActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_article;
    }

    @Override
    protected void main() {
        // Hot videos over the video ranking, or (the row's buttons switch) hot news over the news
        // ranking; a typed key shows the users found instead.
        ViewGroup content = findViewById(R.id.search_content);
        // lists holds both columns, so hiding it on a search hides videos and news together while
        // keeping which of them was chosen.
        final LinearLayout lists = column(content);
        final LinearLayout videos = column(lists);
        final LinearLayout news = column(lists);
        attach(new HotSearchView(this, videos, 0, getString(R.string.hot_video)));
        attach(new RankingListView(this, videos, 0, 0));
        attach(new HotSearchView(this, news, 1, getString(R.string.hot_news)));
        attach(new RankingListView(this, news, 0, 1));
        // News starts hidden, so videos are the first column shown.
        news.setVisibility(View.GONE);
        View.OnClickListener switcher = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean showNews = v.getId() == R.id.search_news;
                videos.setVisibility(showNews ? View.GONE : View.VISIBLE);
                news.setVisibility(showNews ? View.VISIBLE : View.GONE);
            }
        };
        findViewById(R.id.search_videos).setOnClickListener(switcher);
        findViewById(R.id.search_news).setOnClickListener(switcher);
        // Added to content after lists, beside it rather than inside it, and hidden until a
        // non-empty key is submitted.
        final SearchUserView users = new SearchUserView(this, content);
        attach(users);
        users.hide();
        findViewById(R.id.search_hot_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoHotAccountActivity.start(SearchArticleActivity.this);
            }
        });
        ((TextView) findViewById(R.id.search_input)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The text is trimmed, so a key of only spaces counts as empty and brings the
                // lists back.
                String key = v.getText().toString().trim();
                lists.setVisibility(key.isEmpty() ? View.VISIBLE : View.GONE);
                if (key.isEmpty()) {
                    users.hide();
                } else {
                    users.show();
                    // The key is set before loadData so that the load uses the new text.
                    users.setKey(key);
                    users.loadData();
                }
                // Returning true consumes every editor action, whatever its actionId or event.
                return true;
            }
        });
    }

    private LinearLayout column(ViewGroup parent) {
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        parent.addView(column);
        return column;
    }

    private void attach(BaseView view) {
        view.addToParent();
        view.subscribeActivityLifeCycle();
    }
}
