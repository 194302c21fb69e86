/*
 * HttpClient.deliver calls onSuccess or onError(response), then always onFinish, all on the main
 * thread.
 */
package com.pelbelia.common.http;

import com.lzy.okgo.model.Response;

public abstract class HttpCallback {

    public abstract void onSuccess(int code, String msg, String[] info);

    public void onError() {
    }

    public void onError(Response<JsonBean> response) {
        onError();
    }

    public void onFinish() {
    }
}
