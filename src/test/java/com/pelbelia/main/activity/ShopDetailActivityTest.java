/*
 * Tests two paths through shop and goods screens against the local ApiServer. In each, a plain
 * host activity launches the screen, and the Rows helper started reads the intent that was fired
 * from it. The first test checks the shop header and goods list, then follows a goods row into
 * VideoPlayActivity. The second opens GoodsDetailsActivity from a GoodsListView row, then opens it
 * for an unknown id.
 */
package com.pelbelia.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;
import com.pelbelia.main.views.GoodsListView;
import com.pelbelia.server.ApiServer;
import com.pelbelia.video.activity.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.pelbelia.TestUtil.waitFor;
import static com.pelbelia.video.Rows.row;
import static com.pelbelia.video.Rows.started;
import static com.pelbelia.video.Rows.title;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @Test
    public void showsTheShopAndItsGoodsAndATapPlaysTheGoodsVideo() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        // A bare Activity is the launcher, so started(host) returns exactly the intent
        // ShopDetailActivity.start fired.
        Activity host = Robolectric.setupActivity(Activity.class);
        ShopDetailActivity.start(host, "1002");
        ShopDetailActivity shop = Robolectric.buildActivity(ShopDetailActivity.class, started(host)).setup().get();

        CommonRefreshView goods = (CommonRefreshView) shop.findViewById(R.id.refreshView);
        // The goods titles are asserted directly, while the shop name and phone come later and are
        // polled.
        assertEquals("纯棉短袖T恤", title(goods, 0));
        assertEquals("轻薄羽绒服", title(goods, 1));
        final TextView name = (TextView) shop.findViewById(R.id.title);
        waitFor(() -> "李记小店".equals(name.getText().toString()));
        assertEquals("010-88880002", ((TextView) shop.findViewById(R.id.phone_num)).getText().toString());

        // Tapping goods row 1 starts the player for that goods' video, whose title is checked on
        // the built player.
        row(goods, 1).performClick();
        Intent intent = started(shop);
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        assertEquals("三分钟学会折纸鹤", ((TextView) player.findViewById(R.id.video_title)).getText().toString());
    }

    @Test
    public void aGoodsPageFromTheGoodsListShowsItsGoodsAndAnUnknownIdTheServersMessage() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.setupActivity(Activity.class);
        FrameLayout page = new FrameLayout(host);
        host.setContentView(page);
        // The goods list is attached under a FrameLayout set as the host's content, so its row
        // clicks launch from the host.
        new GoodsListView(host, page, 1).addToParent();
        row((CommonRefreshView) page.findViewById(R.id.recyclerView), 1).performClick();
        GoodsDetailsActivity goods = Robolectric.buildActivity(GoodsDetailsActivity.class, started(host)).setup().get();
        final TextView title = (TextView) goods.findViewById(R.id.item_title);
        // The title line joins the goods name and price with two spaces.
        waitFor(() -> "休闲牛仔裤  ¥53.90".equals(title.getText().toString()));

        // Id "999" has no goods, so the test waits for the toast carrying the server's message.
        GoodsDetailsActivity.open(host, "999");
        Robolectric.buildActivity(GoodsDetailsActivity.class, started(host)).setup();
        waitFor(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
