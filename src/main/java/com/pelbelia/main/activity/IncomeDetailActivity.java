/*
 * Builds three tabs at run time, each paired with a full-size page container, and shows one page
 * at a time. main creates the pages and tabs in parallel arrays indexed alike, wires each tab's
 * click to select, and then selects tab 0. select sets the visibility and tab colour for every
 * index, and builds a page's view only while its slot in views is still null, so a revisited tab
 * keeps the view it got on its first visit.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.views.IncomeDetailView;
import com.pelbelia.main.views.IncomeTaskView;

/**
 * The income of each income type (IncomeDetailView) and the task list (IncomeTaskView), one tab
 * each, every page built on its first selection.
 */
public class IncomeDetailActivity extends AbsActivity {
    private static final String[] TITLES = {"分享收益", "其他收益", "任务收益"};
    /**
     * Indexes 0 and 1 get income types 1 and 2; the third tab has no entry here, which is how
     * select knows to build the task view for it instead.
     */
    private static final int[] INCOME_TYPES = {1, 2};
    private final FrameLayout[] pages = new FrameLayout[TITLES.length];
    private final TextView[] tabs = new TextView[TITLES.length];
    private final BaseView[] views = new BaseView[TITLES.length];

    public static void forward(Context context) {
        context.startActivity(new Intent(context, IncomeDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_detail;
    }

    @Override
    protected void main() {
        ViewGroup tabBar = findViewById(R.id.income_tabs);
        ViewGroup content = findViewById(R.id.income_pages);
        for (int i = 0; i < TITLES.length; i++) {
            pages[i] = new FrameLayout(mContext);
            content.addView(pages[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            tabs[i] = new TextView(mContext);
            tabs[i].setText(TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the bar equally among the tabs; -1 is MATCH_PARENT
            // height.
            tabBar.addView(tabs[i], new LinearLayout.LayoutParams(0, -1, 1));
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        select(0);
    }

    public void select(int index) {
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(ContextCompat.getColor(mContext, i == index ? R.color.me_accent : R.color.me_text));
        }
        if (views[index] == null) {
            // For example, index 1 builds IncomeDetailView with type 2, while index 2 fails 2 < 2
            // and gets IncomeTaskView.
            if (index < INCOME_TYPES.length) {
                views[index] = new IncomeDetailView(mContext, pages[index], INCOME_TYPES[index]);
            } else {
                views[index] = new IncomeTaskView(mContext, pages[index]);
            }
            views[index].addToParent();
            views[index].subscribeActivityLifeCycle();
        }
    }
}
