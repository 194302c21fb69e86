/*
 * Collects a name and an account, checks that each is non-blank after trimming, and submits them
 * with type 1 through MainHttpUtil.bindCashAccount. On a successful reply the first info entry is
 * parsed into a CashAccountBean and posted on EventBus, and the screen closes. Otherwise the
 * server message is shown and the form stays open. CashActivity maps type 1 to its first label,
 * cash_type_ali.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.CashAccountBean;
import com.pelbelia.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.TreeMap;

/**
 * Binds an Alipay account (type 1) and posts the bound CashAccountBean.
 */
public class BindAliAccountActivity extends AbsActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, BindAliAccountActivity.class));
    }

    private EditText nameInput;
    private EditText accountInput;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_ali_account;
    }

    @Override
    protected void main() {
        nameInput = findViewById(R.id.bind_ali_name);
        accountInput = findViewById(R.id.bind_ali_account);
        findViewById(R.id.bind_ali_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void bind() {
        String name = nameInput.getText().toString().trim();
        // The name is checked before the account, so when both are blank only the name prompt
        // shows.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.cash_input_ali_name);
            return;
        }
        String account = accountInput.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.show(R.string.cash_input_ali_account);
            return;
        }
        // The TreeMap keeps its keys sorted: account, name, type.
        Map<String, Object> params = new TreeMap<>();
        params.put("name", name);
        params.put("account", account);
        params.put("type", 1);
        MainHttpUtil.bindCashAccount(params, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Success needs both a success code and at least one info entry. A success code
                // with empty info falls through to the toast.
                if (HttpCodeUtil.isSuccess(code) && info.length > 0) {
                    EventBus.getDefault().post(JSON.parseObject(info[0], CashAccountBean.class));
                    // Closes only after posting, so subscribers still get the bean once this
                    // screen is gone.
                    finish();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
