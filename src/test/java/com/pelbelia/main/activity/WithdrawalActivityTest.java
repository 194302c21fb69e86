package com.pelbelia.main.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.main.MeSession;
import com.pelbelia.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalActivityTest {

    /** Opens the screen as the me tab does, once the server's amounts have arrived. */
    private WithdrawalActivity open(String account, int balance) {
        MeSession.login(account);
        WithdrawalActivity.start(RuntimeEnvironment.getApplication(), balance);
        final WithdrawalActivity a = Robolectric.buildActivity(WithdrawalActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestUtil.waitFor(() -> text(a, R.id.withdrawal_rb_4).equals("10"));
        return a;
    }

    private static String text(WithdrawalActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void payWith(final WithdrawalActivity a, int payId, final String accountName) {
        ((RadioGroup) a.findViewById(R.id.withdrawal_rg_3)).check(payId);
        TestUtil.waitFor(() -> text(a, R.id.withdrawal_tv_account).equals(accountName));
    }

    private static void submit(WithdrawalActivity a, int amountId) {
        a.findViewById(amountId).performClick();
        a.findViewById(R.id.withdrawal_btn_commit).performClick();
    }

    @Test
    public void anAmountAboveTheBalanceSendsTheUserToEarnMore() {
        WithdrawalActivity a = open("13800000002", 50);
        submit(a, R.id.withdrawal_rb_4);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您余额不足，转发视频挣钱", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void thePayTypeWithoutABoundAccountIsRefused() {
        WithdrawalActivity a = open("13800000001", 2350);
        payWith(a, R.id.withdrawal_rb_ali, "张小明");
        payWith(a, R.id.withdrawal_rb_we_chat, "");
        assertEquals(View.VISIBLE, a.findViewById(R.id.withdrawal_tv_bind_account).getVisibility());
        submit(a, R.id.withdrawal_rb_4);
        assertEquals("没有绑定账号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWeChatAccountIsBoundThroughSignIn() {
        final WithdrawalActivity a = open("13800000002", 50);
        a.findViewById(R.id.withdrawal_tv_bind_account).performClick();
        TestUtil.waitFor(() -> text(a, R.id.withdrawal_tv_account).equals("微信用户"));
        assertEquals(View.GONE, a.findViewById(R.id.withdrawal_tv_bind_account).getVisibility());
    }

    @Test
    public void tooFewInvitedFriendsShowTheWithdrawNotice() {
        final WithdrawalActivity a = open("13800000001", 2350);
        payWith(a, R.id.withdrawal_rb_ali, "张小明");
        // The sample amounts lose their last digit to the empty unit (gaps.md H), so none reaches
        // the invite rule's 10 yuan: this button shows the amount the server would offer for it.
        ((RadioButton) a.findViewById(R.id.withdrawal_rb_6)).setText("100");
        submit(a, R.id.withdrawal_rb_6);
        TestUtil.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("notice") != null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("notice")).getDialog();
        assertEquals("提现任务3人", ((TextView) notice.findViewById(R.id.taskNumber)).getText().toString());
        assertEquals("剩余邀请2人", ((TextView) notice.findViewById(R.id.doneNumber)).getText().toString());
    }

    @Test
    public void theRewardVideoSpeedsUpTheRequestAndTheCoinDialogShowsItsAd() {
        final WithdrawalActivity a = open("13800000003", 12000);
        payWith(a, R.id.withdrawal_rb_we_chat, "王阿姨");
        submit(a, R.id.withdrawal_rb_4);
        TestUtil.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "看广告加速提现".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        TestUtil.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("coin") != null);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog coin = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("coin")).getDialog();
        assertTrue(((android.view.ViewGroup) coin.findViewById(R.id.ad_content)).getChildCount() > 0);
    }
}
