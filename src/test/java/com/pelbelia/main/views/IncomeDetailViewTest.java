package com.pelbelia.main.views;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.main.MeSession;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.GoodsDetailsActivity;
import com.pelbelia.main.activity.IncomeDetailActivity;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.activity.WallpaperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeDetailViewTest {

    private IncomeDetailActivity open() {
        MeSession.login("13800000001");
        return Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
    }

    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of a tab once its first page has arrived. */
    private static RecyclerView rows(IncomeDetailActivity a, int tab, final int count) {
        a.select(tab);
        final RecyclerView rv = list(((ViewGroup) a.findViewById(R.id.income_pages)).getChildAt(tab));
        TestUtil.waitFor(() -> rv.getChildCount() == count);
        return rv;
    }

    private static String tap(RecyclerView rv, int position) {
        rv.getChildAt(position).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent.getComponent().getClassName() + " " + intent.getExtras();
    }

    @Test
    public void eachObjectTypeOpensWhatItNames() {
        IncomeDetailActivity a = open();
        RecyclerView shares = rows(a, 0, 3);
        assertTrue(tap(shares, 0).startsWith(LitchiVideoActivity.class.getName()));
        String news = tap(shares, 1);
        assertTrue(news, news.startsWith(MainWebViewActivity.class.getName()) && news.contains("101.html")
                && news.contains("\"newsId\":101"));
        assertTrue(tap(shares, 2).startsWith(GoodsDetailsActivity.class.getName()));

        RecyclerView others = rows(a, 1, 3);
        assertTrue(tap(others, 0).startsWith(WallpaperActivity.class.getName()));
        assertTrue(tap(others, 1).startsWith(WallpaperActivity.class.getName()));
        String ad = tap(others, 2);
        assertTrue(ad, ad.startsWith(MainWebViewActivity.class.getName()) && ad.contains("9001.html"));
    }

    @Test
    public void theTaskTabListsTheTasksAndATapOpensNothing() {
        IncomeDetailActivity a = open();
        RecyclerView tasks = rows(a, 2, 4);
        assertEquals("转发文章：今日要闻：城市地铁新线路开通",
                ((TextView) tasks.getChildAt(0).findViewById(R.id.item_income_title)).getText().toString());
        tasks.getChildAt(0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
