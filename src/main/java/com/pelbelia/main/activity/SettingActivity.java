/*
 * Offers two actions: open CashActivity, or log out and close the screen.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbelia.common.UserManager;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.event.LoginInvalidEvent;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.R;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends AbsActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void main() {
        findViewById(R.id.setting_cash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CashActivity.class));
            }
        });
        findViewById(R.id.setting_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logout clears the stored user, logs out of IM and marks IM as logged out, then
                // posts LoginInvalidEvent before finishing.
                UserManager.getInstance().setUserBean(null);
                ImManager.getInstance().logout();
                UserManager.getInstance().setLoginIM(false);
                // The event comes after every reset above, so any subscriber that reads
                // UserManager finds no user and IM marked logged out.
                EventBus.getDefault().post(new LoginInvalidEvent());
                finish();
            }
        });
    }
}
