/*
 * Drives the user search of SearchArticleActivity while a user is logged in. It types a key, fires
 * the keyboard's search action and reads the rows and their follow labels. A FollowEvent posted on
 * the default EventBus must update a shown row's label without a new search, and a tap must open
 * ShopDetailActivity for that row's uid.
 */
package com.pelbelia.main.views;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.event.FollowEvent;
import com.pelbelia.main.MeTest;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.SearchArticleActivity;
import com.pelbelia.main.activity.ShopDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.pelbelia.TestUtil.waitFor;
import static com.pelbelia.video.Rows.row;
import static com.pelbelia.video.Rows.started;
import static com.pelbelia.video.Rows.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchUserViewTest {

    @Test
    public void searchesTheKeyReloadsOnAChangeAndKeepsTheFollowState() {
        // The test logs in before the activity is created, so the follow labels are those of this
        // user.
        MeTest.login("13800000001");
        SearchArticleActivity activity = Robolectric.setupActivity(SearchArticleActivity.class);
        EditText input = (EditText) activity.findViewById(R.id.search_input);
        final CommonRefreshView users = (CommonRefreshView) activity.findViewById(R.id.refreshView);

        input.setText("李");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // No explicit wait is needed here: Rows.title waits until row 0 exists.
        assertEquals("李记小店", title(users, 0));
        assertEquals("已关注", ((TextView) row(users, 0).findViewById(R.id.info)).getText().toString());
        input.setText("王");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // After the key changes, row 0 may still hold the old result until the new reply arrives,
        // so the test waits for the new title.
        waitFor(() -> "王阿姨美食".equals(title(users, 0)));

        TextView state = (TextView) row(users, 0).findViewById(R.id.info);
        assertEquals("关注", state.getText().toString());
        // The event names uid 1003, the same uid that the row's tap sends below as toUid.
        EventBus.getDefault().post(new FollowEvent("1003", 1));
        waitFor(() -> "已关注".equals(((TextView) row(users, 0).findViewById(R.id.info)).getText().toString()));

        row(users, 0).performClick();
        Intent intent = started(activity);
        assertEquals(ShopDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The uid of the tapped row reaches the shop screen as the toUid extra.
        assertEquals("1003", intent.getStringExtra("toUid"));
    }
}
