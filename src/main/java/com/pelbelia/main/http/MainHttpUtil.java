/*
 * Each static method here issues one HttpClient.get, named after itself, with a parameter map
 * built by params, or null when it has no parameters. Methods that take a ready Map pass it on
 * unchanged. cancel translates a screen's tag into the request names it stands for before calling
 * HttpClient.cancel, so a screen can drop its pending calls. No state is kept in this class;
 * queuing and delivery of callbacks belong to HttpClient.
 */
package com.pelbelia.main.http;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.HttpClient;
import com.pelbelia.common.http.JSONObjectHttpCallback;

import java.util.LinkedHashMap;
import java.util.Map;

/** Each method is one GET api/<method name> with its parameters by name (tags are not sent). */
public class MainHttpUtil {

    /**
     * Builds the map from alternating name/value arguments: params("page", 2, "rankType", 1) gives
     * {page=2, rankType=1}. The LinkedHashMap keeps names in call order. Each name must be a
     * String, or the cast throws ClassCastException. An odd argument count throws
     * ArrayIndexOutOfBoundsException when it reads the missing last value. A repeated name keeps
     * the later value in the first name's position.
     */
    private static Map<String, Object> params(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /** Cancels by method name; the screens' older tag names map to the methods they stand for. */
    public static void cancel(String tag) {
        // Each listed tag cancels the requests named here rather than itself: "AppCashSetAccount"
        // drops both pending account calls, addCashAccount and bindCashAccount. Any other tag is
        // treated as a request name and cancelled as it is, so a screen that tags with the method
        // name needs no entry.
        if ("AppCashSetAccount".equals(tag)) {
            HttpClient.cancel("addCashAccount", "bindCashAccount");
        } else if ("AppCashSetCash".equals(tag)) {
            HttpClient.cancel("getCash");
        } else if ("income.task".equals(tag)) {
            HttpClient.cancel("incomeTask");
        } else if ("getVideo".equals(tag)) {
            HttpClient.cancel("getVideoInfo");
        } else if ("VideoRank".equals(tag)) {
            HttpClient.cancel("videoRank");
        } else {
            HttpClient.cancel(tag);
        }
    }

    public static void login(String account, String password, HttpCallback cb) {
        HttpClient.get("login", params("account", account, "password", password), cb);
    }

    public static void getConfig(HttpCallback cb) {
        HttpClient.get("getConfig", null, cb);
    }

    public static void getCategory(HttpCallback cb) {
        HttpClient.get("getCategory", null, cb);
    }

    /**
     * The caller builds this map, so its keys and values reach the request without any check here.
     */
    public static void getNewsInfo(Map<String, Object> params, HttpCallback cb) {
        HttpClient.get("getNewsInfo", params, cb);
    }

    public static void messageNotice(HttpCallback cb) {
        HttpClient.get("messageNotice", null, cb);
    }

    public static void getVideoCategoryAll(HttpCallback cb) {
        HttpClient.get("getVideoCategoryAll", null, cb);
    }

    /**
     * All three ints go into the map in this order: typeId 3, page 1, extra 0 gives {typeId=3,
     * page=1, extra=0}.
     */
    public static void litchiVideoList(int typeId, int page, int extra, HttpCallback cb) {
        HttpClient.get("litchiVideoList", params("typeId", typeId, "page", page, "extra", extra), cb);
    }

    public static void getGoodsCategory(HttpCallback cb) {
        HttpClient.get("getGoodsCategory", null, cb);
    }

    public static void getGoodsList(int categoryId, int page, HttpCallback cb) {
        HttpClient.get("getGoodsList", params("categoryId", categoryId, "page", page), cb);
    }

    public static void getGoodsRecommend(int categoryId, HttpCallback cb) {
        HttpClient.get("getGoodsRecommend", params("categoryId", categoryId), cb);
    }

    public static void getGoodsDetail(String id, HttpCallback cb) {
        HttpClient.get("getGoodsDetail", params("id", id), cb);
    }

    public static void wallpaperTitle(int page, HttpCallback cb) {
        HttpClient.get("wallpaperTitle", params("page", page), cb);
    }

    public static void wallpaper(int id, int page, HttpCallback cb) {
        HttpClient.get("wallpaper", params("id", id, "page", page), cb);
    }

    public static void wallpaperVideo(int id, int page, HttpCallback cb) {
        HttpClient.get("wallpaperVideo", params("id", id, "page", page), cb);
    }

    public static void wallpaperAvatar(int id, int page, HttpCallback cb) {
        HttpClient.get("wallpaperAvatar", params("id", id, "page", page), cb);
    }

    public static void videoRank(int page, int rankType, HttpCallback cb) {
        HttpClient.get("videoRank", params("page", page, "rankType", rankType), cb);
    }

    public static void getNewsRankingList(int page, int rankType, HttpCallback cb) {
        HttpClient.get("getNewsRankingList", params("page", page, "rankType", rankType), cb);
    }

    public static void getHotSearchMore(int type, int page, HttpCallback cb) {
        HttpClient.get("getHotSearchMore", params("type", type, "page", page), cb);
    }

    public static void getSearchRecommend(int type, HttpCallback cb) {
        HttpClient.get("getSearchRecommend", params("type", type), cb);
    }

    public static void searchUser(String key, int page, HttpCallback cb) {
        HttpClient.get("searchUser", params("key", key, "page", page), cb);
    }

    public static void getShopDetail(String uid, int page, HttpCallback cb) {
        HttpClient.get("getShopDetail", params("uid", uid, "page", page), cb);
    }

    public static void getHotAccount(int page, HttpCallback cb) {
        HttpClient.get("getHotAccount", params("page", page), cb);
    }

    public static void getNewsDetail(int newsId, int type, HttpCallback cb) {
        HttpClient.get("getNewsDetail", params("newsId", newsId, "type", type), cb);
    }

    public static void uploadNews(Object tag, String url, HttpCallback cb) {
        HttpClient.get("uploadNews", params("url", url), cb);
    }

    public static void getUploadList(HttpCallback cb) {
        HttpClient.get("getUploadList", null, cb);
    }

    public static void getShareImage(Object tag, HttpCallback cb) {
        HttpClient.get("getShareImage", null, cb);
    }

    public static void getUserHome(HttpCallback cb) {
        HttpClient.get("getUserHome", null, cb);
    }

    public static void getProfitAll(HttpCallback cb) {
        HttpClient.get("getProfitAll", null, cb);
    }

    public static void getInvitation(HttpCallback cb) {
        HttpClient.get("getInvitation", null, cb);
    }

    /**
     * The map is sent exactly as the caller built it; null sends no parameters, as in the methods
     * that pass null.
     */
    public static void incomeVideo(Map<String, Object> params, HttpCallback cb) {
        HttpClient.get("incomeVideo", params, cb);
    }

    public static void incomeTask(int page, HttpCallback cb) {
        HttpClient.get("incomeTask", params("page", page), cb);
    }

    public static void getCashAccountList(HttpCallback cb) {
        HttpClient.get("getCashAccountList", null, cb);
    }

    /**
     * The four values go into the map in call order. cashType is an int; the other three are
     * strings and may be null.
     */
    public static void addCashAccount(String account, String name, String bankName, int cashType, HttpCallback cb) {
        HttpClient.get("addCashAccount", params("account", account, "name", name, "bankName", bankName, "cashType", cashType), cb);
    }

    public static void bindCashAccount(Map<String, Object> params, HttpCallback cb) {
        HttpClient.get("bindCashAccount", params, cb);
    }

    public static void withdrawWay(Object tag, HttpCallback cb) {
        HttpClient.get("withdrawWay", null, cb);
    }

    /**
     * The amount is sent under the key amountCents as the int it was given; no conversion happens
     * here.
     */
    public static void withdrawBefore(int amountCents, HttpCallback cb) {
        HttpClient.get("withdrawBefore", params("amountCents", amountCents), cb);
    }

    public static void getCash(Map<String, Object> params, Object tag, HttpCallback cb) {
        HttpClient.get("getCash", params, cb);
    }

    public static void hidePrice(HttpCallback cb) {
        HttpClient.get("hidePrice", null, cb);
    }

    /**
     * Takes a JSONObjectHttpCallback rather than a plain HttpCallback. uids goes as one string
     * parameter.
     */
    public static void getImUserInfo(String uids, JSONObjectHttpCallback cb) {
        HttpClient.get("getImUserInfo", params("uids", uids), cb);
    }

    public static void getOrgFriends(JSONObjectHttpCallback cb) {
        HttpClient.get("getOrgFriends", null, cb);
    }
}
