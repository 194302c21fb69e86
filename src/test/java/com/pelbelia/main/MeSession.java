package com.pelbelia.main;

import com.alibaba.fastjson.JSON;
import com.pelbelia.TestUtil;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.server.ApiServer;

import org.robolectric.RuntimeEnvironment;

/** Starts the API stand-in and signs a sample user in (or out) the way LoginActivity does. */
public class MeSession {

    public static void login(String account) {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        final boolean[] done = new boolean[1];
        MainHttpUtil.login(account, account.endsWith("3") ? "654321" : "123456", new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                UserManager.getInstance().setUserBean(JSON.parseObject(info[0], UserBean.class));
                done[0] = true;
            }
        });
        TestUtil.waitFor(() -> done[0]);
    }

    public static void guest() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        UserManager.getInstance().setUserBean(null);
    }
}
