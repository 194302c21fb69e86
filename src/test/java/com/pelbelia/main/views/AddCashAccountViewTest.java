package com.pelbelia.main.views;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.main.MeSession;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.CashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddCashAccountViewTest {

    private CashActivity open() {
        MeSession.login("13800000002");
        CashActivity a = Robolectric.buildActivity(CashActivity.class).setup().get();
        a.findViewById(R.id.cash_add).performClick();
        return a;
    }

    private static void confirm(CashActivity a, String expectedToast) {
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    private static String lastAccount(final CashActivity a) {
        final LinearLayout list = (LinearLayout) a.findViewById(R.id.cash_account_list);
        TestUtil.waitFor(() -> list.getChildCount() > 0);
        return ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
    }

    @Test
    public void alipayFieldsAreCheckedForEmptyThenTheAccountIsAdded() {
        CashActivity a = open();
        EditText account = (EditText) a.findViewById(R.id.input_ali_account);
        EditText name = (EditText) a.findViewById(R.id.input_ali_name);
        confirm(a, a.getString(R.string.cash_input_ali_account));
        account.setText("lisi@example.com");
        confirm(a, a.getString(R.string.cash_input_ali_name));
        account.setText("lisi@example.com");
        name.setText("李四");
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.root).getVisibility());
        assertEquals("支付宝  李四", lastAccount(a));
    }

    @Test
    public void weChatIsChosenInThePopupAndAddedThroughSignIn() {
        CashActivity a = open();
        a.findViewById(R.id.btn_choose_type).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_1).performClick();
        assertEquals("微信", ((TextView) a.findViewById(R.id.account_type_name)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_group_2).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.input_group_1).getVisibility());

        UserBean user = UserManager.getInstance().getUserBean();
        String nickname = user.getUserNiceName();
        user.setUserNiceName("");
        UserManager.getInstance().setUserBean(user);
        confirm(a, a.getString(R.string.cash_input_wx_account));

        user.setUserNiceName(nickname);
        UserManager.getInstance().setUserBean(user);
        a.findViewById(R.id.btn_confirm).performClick();
        assertEquals("微信  微信用户", lastAccount(a));
    }
}
