/*
 * Sign-in outcome hooks; AuthHelper calls onFinish after onSuccess or after onCancel.
 */
package com.pelbelia.common.auth;

public interface AuthCallback {

    void onSuccess(Object data);

    void onError();

    void onFinish();

    void onCancel();
}
