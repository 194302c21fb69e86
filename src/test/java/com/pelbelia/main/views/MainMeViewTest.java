package com.pelbelia.main.views;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.main.MeSession;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.IncomeDetailActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.activity.MyUploadActivity;
import com.pelbelia.main.activity.SettingActivity;
import com.pelbelia.main.activity.SharePrenticeActivity;
import com.pelbelia.main.activity.WithdrawalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainMeViewTest {

    private MainActivity openTab(int page) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.mainSlePage(new MainPageSle(page));
        return activity;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsTheUserAndProfitCopiesTheInviteCodeAndOpensEveryEntry() {
        MeSession.login("13800000001");
        final MainActivity a = openTab(4);
        TestUtil.waitFor(() -> text(a, R.id.main_me_iv_nickname).equals("张小明")
                && text(a, R.id.main_me_tv_super_id).equals("师傅ID:1003"));
        assertEquals("平台ID:1001", text(a, R.id.main_me_tv_me_id));
        assertEquals(View.VISIBLE, a.findViewById(R.id.main_me_tv_proxy).getVisibility());
        assertTrue(text(a, R.id.main_me_tv_all_profit).contains("56.8"));

        a.findViewById(R.id.main_me_tv_me_id).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("A1001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        Intent share = click(a, R.id.menu_item_miv1);
        assertEquals(SharePrenticeActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("task", false));
        Intent withdraw = click(a, R.id.mainWithdrawal);
        assertEquals(WithdrawalActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals(2350, withdraw.getIntExtra("Balance", 0));
        assertEquals(IncomeDetailActivity.class.getName(), click(a, R.id.toDetail).getComponent().getClassName());
        assertEquals(MyUploadActivity.class.getName(), click(a, R.id.menu_item_miv5).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), click(a, R.id.menu_item_miv7).getComponent().getClassName());
        for (int id : new int[]{R.id.menu_item_miv2, R.id.menu_item_miv4, R.id.menu_item_miv6, R.id.menu_item_miv8, R.id.menu_item_miv9}) {
            assertEquals(MainWebViewActivity.class.getName(), click(a, id).getComponent().getClassName());
        }
    }

    @Test
    public void menuItemTakesIconAndTextFromItsAttributes() {
        MeSession.login("13800000001");
        MainActivity a = openTab(4);
        View item = a.findViewById(R.id.menu_item_miv7);
        assertEquals("设置", ((TextView) item.findViewById(R.id.menu_item_tv_text)).getText().toString());
        assertNotNull(((android.widget.ImageView) item.findViewById(R.id.menu_item_icon)).getDrawable());
    }

    @Test
    public void shareAndInviteTabsShowTheirPagesWithUidAndToken() {
        MeSession.login("13800000003");
        String token = com.pelbelia.common.UserManager.getInstance().getToken();
        for (int page = 1; page <= 2; page++) {
            MainActivity a = openTab(page);
            android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) a.findViewById(R.id.main_content))
                    .getChildAt(page).findViewById(R.id.main_web_view);
            String url = shadowOf(web).getLastLoadedUrl();
            assertTrue(url, url.endsWith("&uid=1003&token=" + token));
            assertTrue(url.startsWith(page == 1 ? com.pelbelia.common.AppUrls.SHARE_URL : com.pelbelia.common.AppUrls.INVITE_URL));
        }
    }
}
