// Stand-in for the WeChat sign-in service: answers on the main thread with the app's signed-in
// user (its id as the account, and its name), or with a cancel when no user is signed in.
package com.pelbelia.common.auth;

import android.os.Handler;
import android.os.Looper;

import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.UserBean;

public class SignInService {

    public interface Listener {
        void onSignedIn(String account, String name);

        void onCanceled();
    }

    public static void signIn(String platform, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UserBean user = UserManager.getInstance().getUserBean();
                if (user == null) {
                    listener.onCanceled();
                } else {
                    listener.onSignedIn(user.getId(), user.getUserNiceName());
                }
            }
        });
    }
}
