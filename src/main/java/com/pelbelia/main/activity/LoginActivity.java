/*
 * Takes an account and a password, sends them through MainHttpUtil.login, and on a successful
 * reply stores the returned user, announces the login on EventBus and closes. Empty fields stop
 * the request with a toast before any network call, and failed replies show the server's message.
 */
package com.pelbelia.main.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.LoginSuccessEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.List;

public class LoginActivity extends AbsActivity {
    private EditText accountEt;
    private EditText passwordEt;

    public static void forward(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, since
        // there is no existing task to put it in.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void main() {
        accountEt = findViewById(R.id.login_account);
        passwordEt = findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        String account = accountEt.getText().toString().trim();
        String password = passwordEt.getText().toString().trim();
        // Both values are trimmed first, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.show(R.string.login_input_empty);
            return;
        }
        MainHttpUtil.login(account, password, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The user JSON is read from the first info element; a success code with an empty
                // info array falls through to the toast.
                if (HttpCodeUtil.isSuccess(code) && info.length > 0) {
                    UserManager.getInstance().setUserBean(JSON.parseObject(info[0], UserBean.class));
                    // Posted after the user is stored, so subscribers such as MainActivity's IM
                    // login read the new uid.
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    finish();
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    @Override
    protected List<String> getCancelTag() {
        return Collections.singletonList("login");
    }
}
