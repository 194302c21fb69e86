/*
 * Lists the user's cash accounts as text rows. It also hosts an AddCashAccountView panel, attached
 * to cash_root and hidden until cash_add is tapped. On start it fetches the account list and adds
 * one row per account through onAccountAdded.
 */
package com.pelbelia.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.CashAccountBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.views.AddCashAccountView;

/**
 * The user's cash accounts, and the AddCashAccountView panel that adds them.
 */
public class CashActivity extends AbsActivity {

    private LinearLayout accountList;
    private AddCashAccountView addView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void main() {
        accountList = findViewById(R.id.cash_account_list);
        addView = new AddCashAccountView(mContext, (ViewGroup) findViewById(R.id.cash_root));
        addView.addToParent();
        addView.subscribeActivityLifeCycle();
        addView.hide();
        findViewById(R.id.cash_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addView.show();
            }
        });
        MainHttpUtil.getCashAccountList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 counts as success, and the first info entry then holds the JSON
                // array.
                if (code == 0) {
                    for (CashAccountBean bean : JSON.parseArray(info[0], CashAccountBean.class)) {
                        onAccountAdded(bean);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    public void onAccountAdded(CashAccountBean bean) {
        int[] names = {R.string.cash_type_ali, R.string.cash_type_wx, R.string.cash_type_bank};
        // Clamps the type to 1..3 and shifts it to an index: type 1 gives 0 (cash_type_ali), 3
        // gives 2, 5 gives 2, and 0 or less gives 0. Any type therefore stays inside names.
        int index = Math.max(0, Math.min(bean.getType(), 3) - 1);
        TextView item = new TextView(mContext);
        // These padding values are raw pixels.
        item.setPadding(36, 24, 36, 24);
        item.setText(getString(names[index]) + "  " + bean.getUserName());
        // Rows are appended in arrival order, after any rows already present.
        accountList.addView(item);
    }
}
