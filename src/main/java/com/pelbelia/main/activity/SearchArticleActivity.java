package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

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
}
