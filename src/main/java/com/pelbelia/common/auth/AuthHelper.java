package com.pelbelia.common.auth;

/**
 * Signs the user in with the sign-in service and hands its user over as an AuthResult.
 */
public class AuthHelper {

    public AuthHelper() {
    }

    public void authorize(String platform, final AuthCallback callback) {
        SignInService.signIn(platform, new SignInService.Listener() {
            @Override
            public void onSignedIn(String account, String name) {
                callback.onSuccess(new AuthResult(account, name));
                callback.onFinish();
            }

            @Override
            public void onCanceled() {
                callback.onCancel();
                callback.onFinish();
            }
        });
    }
}
