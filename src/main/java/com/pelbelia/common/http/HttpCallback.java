package com.pelbelia.common.http;

import g.j.a.k.d_2;

public abstract class HttpCallback {

    public abstract void onSuccess(int code, String msg, String[] info);

    public void onError() {
    }

    public void onError(d_2<JsonBean> response) {
        onError();
    }

    public void onFinish() {
    }
}
