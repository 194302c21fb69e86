package com.pelbelia.common.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.UserManager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The one client behind MainHttpUtil and VideoHttpUtil: GET <api_host>api/<name> with the
 * parameters as query and the user's uid/token as headers; replies are handed over on the main thread.
 */
public class HttpClient {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static {
        // One call at a time, so the replies come back in the order asked (MainMsgView's lists rely on it).
        CLIENT.dispatcher().setMaxRequests(1);
    }

    public static void get(String name, Map<String, ?> params, final HttpCallback callback) {
        HttpUrl.Builder url = HttpUrl.get(AppUrls.HOST + "api/" + name).newBuilder();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        UserManager user = UserManager.getInstance();
        Request.Builder request = new Request.Builder().url(url.build())
                .header("uid", user.getUid())
                .header("token", user.getToken())
                .tag(String.class, name);
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliver(callback, null);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                JsonBean bean = null;
                try {
                    if (response.isSuccessful()) {
                        bean = parse(response.body().string());
                    }
                } catch (Exception ignored) {
                    // an unreadable reply is a failure
                } finally {
                    response.close();
                }
                if (!call.isCanceled()) {
                    deliver(callback, bean);
                }
            }
        });
    }

    /** Cancels the queued and running calls with one of the given names; they report nothing. */
    public static void cancel(String... names) {
        cancel(CLIENT.dispatcher().queuedCalls(), names);
        cancel(CLIENT.dispatcher().runningCalls(), names);
    }

    private static void cancel(Iterable<Call> calls, String[] names) {
        for (Call call : calls) {
            for (String n : names) {
                if (n.equals(call.request().tag(String.class))) {
                    call.cancel();
                }
            }
        }
    }

    /** Element i of info as text: a string as its plain value, anything else as its JSON text. */
    private static JsonBean parse(String body) {
        JSONObject obj = JSON.parseObject(body, Feature.OrderedField);
        JSONArray array = obj.getJSONArray("info");
        String[] info = new String[array == null ? 0 : array.size()];
        for (int i = 0; i < info.length; i++) {
            Object el = array.get(i);
            info[i] = el instanceof String ? (String) el : JSON.toJSONString(el);
        }
        JsonBean bean = new JsonBean();
        bean.setCode(obj.getIntValue("code"));
        bean.setMsg(obj.getString("msg"));
        bean.setInfo(info);
        return bean;
    }

    private static void deliver(final HttpCallback callback, final JsonBean bean) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (bean == null) {
                        callback.onError(new com.lzy.okgo.model.Response<JsonBean>());
                    } else {
                        callback.onSuccess(bean.getCode(), bean.getMsg(), bean.getInfo());
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
