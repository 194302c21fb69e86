/*
 * Each factory starts from the JSON object StringUtil.buildWebData makes from the title and url,
 * adds its own keys, and stores the object as one string. newsOpen adds id; adOpen adds objectId
 * and objectType.
 */
package com.pelbelia.main.web;

import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import lib.common.util.StringUtil;

/**
 * Builds the Bundle MainWebViewActivity opens: key "data", a JSON object with title and url.
 */
public class WebForwardData {

    public static Bundle defaultOpen(String title, String url) {
        return bundle(json(title, url));
    }

    public static Bundle newsOpen(String title, String url, Object id) {
        JSONObject data = json(title, url);
        data.put("id", id);
        return bundle(data);
    }

    public static Bundle adOpen(String title, String url, Object objectId, int objectType) {
        JSONObject data = json(title, url);
        data.put("objectId", objectId);
        data.put("objectType", objectType);
        return bundle(data);
    }

    private static JSONObject json(String title, String url) {
        // buildWebData must return a JSON object string. Parsing it into a JSONObject is what lets
        // the factories put extra keys into it.
        return JSON.parseObject(StringUtil.buildWebData(title, url));
    }

    private static Bundle bundle(JSONObject data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data.toJSONString());
        return bundle;
    }
}
