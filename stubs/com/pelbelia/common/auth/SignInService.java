// Stand-in for the WeChat sign-in service: answers on the main thread with the user signed in
// there (account and name), or with a cancel when no user is signed in.
package com.pelbelia.common.auth;

import android.os.Handler;
import android.os.Looper;

public class SignInService {

    public interface Listener {
        void onSignedIn(String account, String name);

        void onCanceled();
    }

    public static String account = "wx_10001";
    public static String name = "微信用户";

    public static void signIn(String platform, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (account == null) {
                    listener.onCanceled();
                } else {
                    listener.onSignedIn(account, name);
                }
            }
        });
    }
}
