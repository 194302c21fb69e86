/*
 * Nothing is cached here. Each getter reads the stored JSON string from AppConfig and parses it
 * again with fastjson, so every call sees the latest setUserBean or setConfig. Missing ids, tokens
 * and config values become empty strings, while getUserBean and getConfig return null when nothing
 * is stored.
 */
package com.pelbelia.common;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.utils.AppConfig;

/** The logged-in user and the server's config, kept in AppConfig. The ad ids, video ad id and IM key come with the config. */
public class UserManager {
    private static final String KEY_USER = "userInfo";
    private static final String KEY_CONFIG = "config";
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /**
     * Reads adIds from the raw config JSON, so a key that is missing at either level yields an
     * empty string rather than null.
     */
    public static String getAdId(String key) {
        JSONObject adIds = getInstance().getConfigObject().getJSONObject("adIds");
        String value = adIds == null ? null : adIds.getString(key);
        return value == null ? "" : value;
    }

    public UserBean getUserBean() {
        String json = AppConfig.getInstance().getStringValue(KEY_USER);
        return json == null ? null : JSON.parseObject(json, UserBean.class);
    }

    public void setUserBean(UserBean bean) {
        AppConfig.getInstance().setStringValue(KEY_USER, JSON.toJSONString(bean));
    }

    /**
     * The user counts as logged in only when both uid and token are non-empty; each of the two
     * getters parses the stored user again.
     */
    public boolean isLogin() {
        return !getUid().isEmpty() && !getToken().isEmpty();
    }

    public String getUid() {
        UserBean bean = getUserBean();
        return bean == null || bean.getId() == null ? "" : bean.getId();
    }

    public String getToken() {
        UserBean bean = getUserBean();
        return bean == null || bean.getToken() == null ? "" : bean.getToken();
    }

    public ConfigBean getConfig() {
        String json = AppConfig.getInstance().getStringValue(KEY_CONFIG);
        return json == null ? null : JSON.parseObject(json, ConfigBean.class);
    }

    /**
     * Stores the raw JSON without checking it, so a malformed string only surfaces when a getter
     * parses it.
     */
    public void setConfig(String json) {
        AppConfig.getInstance().setStringValue(KEY_CONFIG, json);
    }

    private JSONObject getConfigObject() {
        String json = AppConfig.getInstance().getStringValue(KEY_CONFIG);
        JSONObject obj = json == null ? null : JSON.parseObject(json);
        // Falls back to an empty object, so callers can chain getString without a null check.
        return obj == null ? new JSONObject() : obj;
    }

    private String getConfigValue(String key) {
        String value = getConfigObject().getString(key);
        return value == null ? "" : value;
    }

    public String getVideoAdId() {
        return getConfigValue("videoAdId");
    }

    public String getJimAppKey() {
        return getConfigValue("jimAppKey");
    }

    public void setLoginIM(boolean loggedIn) {
        // Kept under jimLogin in AppConfig; nothing in this class reads it back.
        AppConfig.getInstance().setBooleanValue("jimLogin", loggedIn);
    }
}
