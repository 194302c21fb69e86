/*
 * Drives the me, share and invite tabs of MainActivity against the local API server. It also
 * covers the screens they open: withdrawal, cash accounts, income detail, article upload and the
 * share poster. login() fetches the config and signs in through MainHttpUtil, then stores both in
 * UserManager. Each test can therefore start as a sample user or a guest without the login screen.
 * click and opens tap a view and match the started screen's simple class name plus extras. find
 * searches view trees depth first, dialog waits for a fragment by tag, and listed reads rows.
 * waitFor polls until asynchronous replies reach the views.
 */
package com.pelbelia.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.jpush.ImManagerTest;
import com.pelbelia.main.activity.*;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.pelbelia.TestUtil.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /** Config kept as the start does, user signed in as LoginActivity does ("" = guest). */
    public static void login(String account) {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        // Slot 0 receives the config and slot 1 the user JSON. The wait ends only when both
        // replies have arrived.
        String[] reply = new String[2];
        MainHttpUtil.getConfig(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                reply[0] = info[0];
            }
        });
        // Accounts ending in 3 use "654321" and all others use "123456". A guest's empty account
        // therefore sends "123456".
        MainHttpUtil.login(account, account.endsWith("3") ? "654321" : "123456", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // An empty info array stores "". This still ends the wait, for example for a guest
                // login that returns no user.
                reply[1] = info.length > 0 ? info[0] : "";
            }
        });
        waitFor(() -> reply[0] != null && reply[1] != null);
        UserManager.getInstance().setConfig(reply[0]);
        // A guest is stored as a null user, whatever the server replied.
        UserManager.getInstance().setUserBean(account.isEmpty() ? null : JSON.parseObject(reply[1], UserBean.class));
    }

    private static Intent started() {
        // Each call takes the next started intent off the application's queue, so a second call
        // sees the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type, started()).setup().get();
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** Simple class name and extras of the screen a click starts. */
    private static String click(View v) {
        v.performClick();
        Intent next = started();
        // The regex strips everything up to the last dot.
        // "com.pelbelia.main.activity.SettingActivity" becomes "SettingActivity", followed by the
        // Bundle's string, or "null" when there are no extras. A click that starts nothing returns
        // null.
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "") + next.getExtras();
    }

    private static void opens(Activity a, int id, String regex) {
        opens(a.findViewById(id), regex);
    }

    private static void opens(View v, String regex) {
        String screen = click(v);
        // The opened screen's string is used as the failure message, so a mismatch shows what was
        // actually started.
        assertTrue(screen, screen.matches(regex));
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // The view itself is checked before its children, and the first match in child order wins.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static Dialog dialog(WithdrawalActivity a, String tag) {
        // After the fragment appears, idling the main looper lets it create its dialog before
        // getDialog is read.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    private static MainActivity tab(int page) {
        // Each call builds a new MainActivity and selects the given page; page 4 is the me tab
        // here.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.mainSlePage(new MainPageSle(page));
        return a;
    }

    @Test
    public void meTabShowsUserAndProfitCopiesInviteCodeAndOpensEachEntry() {
        login("13800000001");
        MainActivity a = tab(4);
        // The nickname and the master id arrive asynchronously, so the test waits for both.
        waitFor(() -> text(a, R.id.main_me_iv_nickname).equals("张小明") && text(a, R.id.main_me_tv_super_id).equals("师傅ID:1003"));
        assertEquals("平台ID:1001", text(a, R.id.main_me_tv_me_id));
        assertEquals("56.80", text(a, R.id.main_me_tv_all_profit));
        a.findViewById(R.id.main_me_tv_me_id).performClick();
        // Tapping the id copies the user's invite code, which is "A1001" for this account.
        assertEquals("A1001", ((ClipboardManager) a.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
        // MenuItemView: text and icon from its attributes
        View item = a.findViewById(R.id.menu_item_miv7);
        assertEquals("设置", text(item.findViewById(R.id.menu_item_tv_text)));
        assertNotNull(((ImageView) item.findViewById(R.id.menu_item_icon)).getDrawable());

        opens(item, "SettingActivity.*");
        opens(a, R.id.menu_item_miv1, "SharePrenticeActivity.*task=true.*");
        // The withdrawal screen is expected to receive the balance 2350 in its extras.
        opens(a, R.id.mainWithdrawal, "WithdrawalActivity.*Balance=2350.*");
        opens(a, R.id.toDetail, "IncomeDetailActivity.*");
        opens(a, R.id.menu_item_miv5, "MyUploadActivity.*");
        // These five menu entries are each expected to open a web page.
        for (int id : new int[]{R.id.menu_item_miv2, R.id.menu_item_miv4, R.id.menu_item_miv6, R.id.menu_item_miv8, R.id.menu_item_miv9}) {
            opens(a, id, "MainWebViewActivity.*");
        }
    }

    @Test
    public void meTabShowsWhoLoggedInAfterAGuestStartAndTheNextUserWithTheirCodeAfterALogout() {
        login("");
        MainActivity a = tab(4);
        ImManagerTest.signIn("13800000001");
        // The tab is selected again after the sign-in, and that is when the signed-in user's data
        // is expected.
        a.mainSlePage(new MainPageSle(4));
        waitFor(() -> text(a, R.id.main_me_iv_nickname).equals("张小明"));
        waitFor(() -> text(a, R.id.main_me_tv_all_profit).equals("56.80"));
        ImManagerTest.logOut();
        a.mainSlePage(new MainPageSle(0));
        ImManagerTest.signIn("13800000002");
        a.mainSlePage(new MainPageSle(4));
        // The second user's name and total profit must replace the first user's.
        waitFor(() -> text(a, R.id.main_me_iv_nickname).equals("李记小店") && text(a, R.id.main_me_tv_all_profit).equals("3.00"));
        assertEquals("平台ID:1002", text(a, R.id.main_me_tv_me_id));
        a.findViewById(R.id.main_me_tv_me_id).performClick();
        assertEquals("B1002", ((ClipboardManager) a.getSystemService("clipboard")).getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void shareAndInviteTabsShowTheirPagesWithUidAndToken() {
        login("13800000003");
        for (int page = 1; page <= 2; page++) {
            // For each page, the child at that index in main_content holds the WebView. Its URL
            // must be the page's base URL plus "&uid=1003&token=" and the current token.
            WebView web = find(((ViewGroup) tab(page).findViewById(R.id.main_content)).getChildAt(page), WebView.class);
            assertEquals((page == 1 ? AppUrls.SHARE_URL : AppUrls.INVITE_URL) + "&uid=1003&token="
                    + UserManager.getInstance().getToken(), shadowOf(web).getLastLoadedUrl());
        }
    }

    /** Opened as the me tab does; waits for the amounts and the pay type's account (null: any). */
    private static WithdrawalActivity withdrawal(String account, int balance, int payId, String bound) {
        login(account);
        // start only queues the intent, and open builds the activity from it.
        WithdrawalActivity.start(RuntimeEnvironment.getApplication(), balance);
        WithdrawalActivity a = open(WithdrawalActivity.class);
        // the account list's reply checks WeChat again, so the pay type is chosen until it shows
        waitFor(() -> {
            ((RadioGroup) a.findViewById(R.id.withdrawal_rg_3)).check(payId);
            // The amount option rb_4 reading "10" shows the amounts have loaded. A null bound
            // accepts any account text.
            return text(a, R.id.withdrawal_rb_4).equals("10") && (bound == null || text(a, R.id.withdrawal_tv_account).equals(bound));
        });
        return a;
    }

    private static void submit(WithdrawalActivity a, int amountId) {
        a.findViewById(amountId).performClick();
        a.findViewById(R.id.withdrawal_btn_commit).performClick();
    }

    @Test
    public void withdrawalAboveTheBalanceSendsTheUserToEarnMore() {
        WithdrawalActivity a = withdrawal("13800000002", 50, R.id.withdrawal_rb_we_chat, null);
        submit(a, R.id.withdrawal_rb_4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您余额不足，转发视频挣钱", shadowOf(dialog).getMessage().toString());
        // The positive button's action takes effect only once the main looper idles, and only then
        // is the activity finishing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withdrawalToAPayTypeWithoutAccountIsRefused() {
        // Alipay is bound to 张小明, but WeChat has no account. Switching to WeChat before submitting
        // must be refused with a toast.
        WithdrawalActivity a = withdrawal("13800000001", 2350, R.id.withdrawal_rb_ali, "张小明");
        ((RadioGroup) a.findViewById(R.id.withdrawal_rg_3)).check(R.id.withdrawal_rb_we_chat);
        submit(a, R.id.withdrawal_rb_4);
        assertEquals("没有绑定账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatAccountIsBoundThroughSignIn() {
        WithdrawalActivity a = withdrawal("13800000002", 50, R.id.withdrawal_rb_we_chat, null);
        // Binding runs through a sign-in, after which the account shows the user's nickname.
        a.findViewById(R.id.withdrawal_tv_bind_account).performClick();
        waitFor(() -> text(a, R.id.withdrawal_tv_account).equals("李记小店"));
    }

    @Test
    public void tooFewInvitedFriendsShowTheWithdrawNotice() {
        WithdrawalActivity a = withdrawal("13800000001", 2350, R.id.withdrawal_rb_ali, "张小明");
        // with the empty unit no sample amount reaches the invite rule's 10 yuan
        ((TextView) a.findViewById(R.id.withdrawal_rb_6)).setText("100");
        submit(a, R.id.withdrawal_rb_6);
        Dialog notice = dialog(a, "notice");
        assertEquals("提现任务3人", text(notice.findViewById(R.id.taskNumber)));
        // Three invites are required and two remain, which means one friend has been invited.
        assertEquals("剩余邀请2人", text(notice.findViewById(R.id.doneNumber)));
    }

    @Test
    public void rewardVideoSpeedsUpTheRequestAndTheCoinDialogShowsItsAd() {
        WithdrawalActivity a = withdrawal("13800000003", 12000, R.id.withdrawal_rb_we_chat, "王阿姨");
        submit(a, R.id.withdrawal_rb_4);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "看广告加速提现".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The positive button starts the reward video. Idling six seconds lets its delayed steps
        // run until the coin dialog appears with its ad.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(((ViewGroup) dialog(a, "coin").findViewById(R.id.ad_content)).getChildCount() > 0);
    }

    private static CashActivity cash() {
        login("13800000002");
        // The cash screen is reached from the setting screen, and cash_add opens the form for a
        // new account.
        Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.setting_cash).performClick();
        CashActivity a = open(CashActivity.class);
        a.findViewById(R.id.cash_add).performClick();
        return a;
    }

    private static void confirm(CashActivity a, int toast) {
        a.findViewById(R.id.btn_confirm).performClick();
        // The toast is compared with the app's own string resource, not with literal text.
        assertEquals(a.getString(toast), ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the list holds the row; its rows then. */
    private static List<String> listed(Activity a, int id, String row) {
        ViewGroup list = (ViewGroup) a.findViewById(id);
        List<String> rows = new ArrayList<>();
        waitFor(() -> {
            // The rows are rebuilt on every poll, so the returned list is the one seen when the
            // row appeared.
            rows.clear();
            for (int i = 0; i < list.getChildCount(); i++) rows.add(text(list.getChildAt(i)));
            return rows.contains(row);
        });
        return rows;
    }

    @Test
    public void alipayFieldsAreCheckedForEmptyThenTheAccountIsAddedAndListedOnReopening() {
        CashActivity a = cash();
        EditText account = (EditText) a.findViewById(R.id.input_ali_account);
        // An empty form is refused with the account prompt, and an account with no name is refused
        // with the name prompt.
        confirm(a, R.string.cash_input_ali_account);
        account.setText("lisi@example.com");
        confirm(a, R.string.cash_input_ali_name);
        account.setText("lisi@example.com");
        ((EditText) a.findViewById(R.id.input_ali_name)).setText("李四");
        a.findViewById(R.id.btn_confirm).performClick();
        listed(a, R.id.cash_account_list, "支付宝  李四");
        // A fresh cash() logs in again and reopens the screen. It must list the same account, so
        // the account is kept beyond the first activity.
        listed(cash(), R.id.cash_account_list, "支付宝  李四");
    }

    @Test
    public void weChatIsChosenInThePopupCheckedAndAddedThroughSignIn() {
        CashActivity a = cash();
        a.findViewById(R.id.btn_choose_type).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_1).performClick();
        assertEquals("微信", text(a, R.id.account_type_name));
        UserBean user = UserManager.getInstance().getUserBean();
        // An empty nickname makes the WeChat add fail with its prompt. The login after it restores
        // the nickname, which then becomes the listed account.
        user.setUserNiceName("");
        UserManager.getInstance().setUserBean(user);
        confirm(a, R.string.cash_input_wx_account);
        login("13800000002");
        a.findViewById(R.id.btn_confirm).performClick();
        listed(a, R.id.cash_account_list, "微信  李记小店");
    }

    private static RecyclerView rows(IncomeDetailActivity a, int tab, int count) {
        a.select(tab);
        RecyclerView rv = find(((ViewGroup) a.findViewById(R.id.income_pages)).getChildAt(tab), RecyclerView.class);
        // The list fills asynchronously, so the test waits until the tab shows exactly the
        // expected number of rows.
        waitFor(() -> rv.getChildCount() == count);
        return rv;
    }

    @Test
    public void incomeItemOfEachObjectTypeOpensWhatItNamesAndTasksAreListed() {
        login("13800000001");
        IncomeDetailActivity a = Robolectric.buildActivity(IncomeDetailActivity.class).setup().get();
        RecyclerView shares = rows(a, 0, 3);
        opens(shares.getChildAt(0), "LitchiVideoActivity.*");
        // The article item opens its news page, and the extras carry newsId 101.
        opens(shares.getChildAt(1), "MainWebViewActivity.*101.html.*\"newsId\":101.*");
        opens(shares.getChildAt(2), "GoodsDetailsActivity.*");
        RecyclerView others = rows(a, 1, 3);
        opens(others.getChildAt(0), "WallpaperActivity.*");
        opens(others.getChildAt(1), "WallpaperActivity.*");
        opens(others.getChildAt(2), "MainWebViewActivity.*9001.html.*");
        // The task tab is expected to hold four rows, the first being a forwarded article.
        assertTrue(text(rows(a, 2, 4).getChildAt(0).findViewById(R.id.item_income_title)).startsWith("转发文章"));
    }

    private static UploadArticleActivity upload(String link) {
        Robolectric.setupActivity(MyUploadActivity.class).findViewById(R.id.my_upload_add).performClick();
        UploadArticleActivity a = open(UploadArticleActivity.class);
        ((EditText) a.findViewById(R.id.upload_input)).setText(link);
        return a;
    }

    @Test
    public void uploadSendsAGuestToLoginRefusesAnEmptyLinkAndListsAGoodOneForItsUserOnly() {
        login("");
        UploadArticleActivity guest = upload("https://mp.weixin.qq.com/s/abc");
        // A guest tapping upload is sent to LoginActivity. The upload_tip toast shows at once, and
        // "请先登录" appears later.
        opens(guest, R.id.upload_news, "LoginActivity.*");
        assertEquals(guest.getString(R.string.upload_tip), ShadowToast.getTextOfLatestToast());
        waitFor(() -> ShadowToast.showedToast("请先登录"));

        login("13800000002");
        // A link of spaces only starts nothing and is refused with the empty-link toast.
        assertNull(click(upload("   ").findViewById(R.id.upload_news)));
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        UploadArticleActivity a = upload(" https://mp.weixin.qq.com/s/abc ");
        a.findViewById(R.id.upload_news).performClick();
        waitFor(a::isFinishing);
        assertTrue(started().getComponent().getClassName().endsWith("MyUploadActivity"));
        // The link was typed with surrounding spaces but is listed without them.
        listed(Robolectric.setupActivity(MyUploadActivity.class), R.id.my_upload_list, "https://mp.weixin.qq.com/s/abc");
        login("13800000003");
        // User 3's list is awaited through one of their own rows, and it must not contain user 2's
        // link.
        assertFalse(listed(Robolectric.setupActivity(MyUploadActivity.class), R.id.my_upload_list, AppUrls.HOST + "news/118.html")
                .contains("https://mp.weixin.qq.com/s/abc"));
    }

    @Test
    public void uploadClearButtonSearchPageHelpPageAndBanner() {
        login("");
        UploadArticleActivity a = upload("x");
        View clear = a.findViewById(R.id.upload_clear);
        clear.performClick();
        assertEquals("", text(a, R.id.upload_input));
        // Clearing empties the input and also hides the clear button.
        assertEquals(View.GONE, clear.getVisibility());
        opens(a, R.id.seek_news, "NewsWebActivity.*");
        opens(a, com.pelbelia.common.R.id.head_right, "UploadHelpActivity.*");
        // Idling the main looper lets the banner ad fill ad_content.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_content)).getChildCount() > 0);
    }

    private static Bitmap shown(Activity a, int id) {
        ImageView view = (ImageView) a.findViewById(id);
        // Returns null when the view does not show a bitmap, for example before the poster has
        // loaded.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void aGuestTappingAPosterOrAUserLeavingBeforeTheListCameCrashesNothing() {
        login("");
        SharePrenticeActivity.start(RuntimeEnvironment.getApplication(), true);
        SharePrenticeActivity guest = open(SharePrenticeActivity.class);
        guest.findViewById(R.id.image_share1).performClick();
        // A guest's poster tap and share tap start no screen.
        assertNull(click(guest.findViewById(R.id.share_prentice_commit)));
        login("13800000002");
        // This activity is destroyed before its list reply can arrive. Waiting for a reply to the
        // same request below gives that late reply time to land while nothing throws.
        Robolectric.buildActivity(SharePrenticeActivity.class).create().destroy();
        String[] later = new String[1];
        MainHttpUtil.getShareImage(null, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                later[0] = info[0];
            }
        });
        waitFor(() -> later[0] != null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenPosterCarriesTheLinkAndIsSharedWithTheTaskFlag() {
        login("13800000002");
        SharePrenticeActivity.start(RuntimeEnvironment.getApplication(), true);
        // Only create() runs, so the test starts tapping before the list and poster replies have
        // arrived.
        SharePrenticeActivity a = Robolectric.buildActivity(SharePrenticeActivity.class, started()).create().get();
        // tapped from the start, before the list and its poster have come too
        waitFor(() -> a.findViewById(R.id.image_share3).performClick() && shown(a, R.id.sle_image) != null && shown(a, R.id.image_share3) != null);
        a.findViewById(R.id.image_share3).performClick();
        Bitmap poster = shown(a, R.id.sle_image);
        // poster 3 (one plain colour) takes its 200x120 link image at (360, 60)
        assertNotEquals(Color.WHITE, poster.getPixel(20, 20));
        // 360 + 199 and 60 + 119 give (559, 179), the last pixel inside the link image, which must
        // be white.
        assertEquals(Color.WHITE, poster.getPixel(360 + 199, 60 + 119));
        a.findViewById(R.id.share_prentice_commit).performClick();
        Intent share = started();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getBooleanExtra("task", false));
        // The share intent targets the WeChat package, carries the task flag, and passes the
        // poster as a FileProvider content URI.
        assertEquals("content://com.pelbelia.main.fileprovider/share/share.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
