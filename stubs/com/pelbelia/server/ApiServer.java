/*
 * Stand-in for the app's API server (which can't be had here): a small HTTP server on this
 * machine, answering the app's requests from a JSON data file.
 */
package com.pelbelia.server;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.pelbelia.main.R;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * GET {host}api/{endpoint}?params, the logged-in user in the headers uid and token; the reply is
 * {"code":int,"msg":string,"info":[...]}. Image URLs in the data are "{host}img/name.png": the
 * server answers them with a plain coloured picture.
 */
public class ApiServer {

    public static final String SAMPLE_DATA = "stubs/com/pelbelia/server/sample-data.json";

    static final int PAGE_SIZE = 10;
    static final int NEED_LOGIN = 700;
    static final int BAD_INPUT = 1001;
    static final int LOGIN_FAILED = 1002;
    static final int NOT_ENOUGH = 1003;
    static final int NOT_FOUND = 1004;
    static final int NEED_INVITES = 10216;

    private final JSONObject data;
    private final String host;
    private int nextId = 1000;

    ApiServer(JSONObject data, String host) {
        this.data = data;
        this.host = host;
    }

    /** Starts the server once per JVM on the port of the api_host setting, with the sample data. */
    public static synchronized void ensureStarted(Context context) {
        String host = context.getString(R.string.api_host);
        // Robolectric may load this class once per sandbox, so the mark is a system property.
        String mark = "pelbelia.apiServer " + host;
        if (System.getProperty(mark) != null) return;
        final HttpServer http = create(SAMPLE_DATA, host, URI.create(host).getPort());
        // Started from a daemon thread, the server's own thread is a daemon too: the JVM may end.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                http.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.setProperty(mark, "started");
    }

    /** Arguments: the api host (as the api_host setting gives it) and the data file (default SAMPLE_DATA). */
    public static void main(String[] args) {
        String file = args.length > 1 ? args[1] : SAMPLE_DATA;
        create(file, args[0], URI.create(args[0]).getPort()).start();
        System.out.println("API stand-in at " + args[0] + " with " + file);
    }

    static HttpServer create(String dataFile, String host, int port) {
        try {
            String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
            final ApiServer api = new ApiServer(JSON.parseObject(text.replace("{host}", host), Feature.OrderedField), host);
            HttpServer http = HttpServer.create(new InetSocketAddress(URI.create(host).getHost(), port), 0);
            // The default executor handles one request at a time, so the data needs no locks.
            http.createContext("/api/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    api.handleApi(exchange);
                }
            });
            http.createContext("/img/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    sendImage(exchange);
                }
            });
            return http;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        JSONObject user = findUser(exchange.getRequestHeaders().getFirst("uid"),
                exchange.getRequestHeaders().getFirst("token"));
        JSONObject reply;
        try {
            reply = answer(endpoint, q, user);
        } catch (NumberFormatException e) {
            reply = fail(BAD_INPUT, "参数错误");
        }
        byte[] body = (reply == null ? "{}" : reply.toJSONString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JSONObject answer(String endpoint, Map<String, String> q, JSONObject user) {
        switch (endpoint) {
            case "login":
                return login(q.get("account"), q.get("password"));
            case "getConfig":
                return ok(data.get("config"));
            case "hidePrice":
                return ok(data.get("hidePrice"));
            case "getCategory":
                return ok(listOf(list("categories")));
            case "getNewsInfo":
                return ok(listOf(page(where(list("news"), "categoryId", q.get("categoryId")), q)));
            case "getNewsRankingList":
                return ok(listOf(page(ranked(list("news"), q), q)));
            case "getNewsDetail":
                return found(find(list("news"), "id", q.get("newsId")));
            case "messageNotice":
                return ok(listOf(list("messages")));
            case "getVideoCategoryAll":
                return ok(list("videoTypes"));
            case "litchiVideoList":
                return ok(page(where(list("videos"), "typeId", q.get("typeId")), q));
            case "videoRank":
                return ok(page(ranked(list("videos"), q), q).toArray());
            case "getVideoInfo":
                return found(find(list("videos"), "videoId", q.get("videoId")));
            case "getHotAccount":
                JSONObject hot = listOf(page(where(list("videos"), "hot", "1"), q));
                hot.put("coin", user == null ? "0" : user.getString("coin"));
                return ok(hot);
            case "getHotSearchMore":
                return ok(listOf(page(sorted(hotSearchSource(q), "hit"), q)));
            case "getSearchRecommend":
                return ok(listOf(searchRecommend(q)));
            case "searchUser":
                return ok(page(searchUsers(q.get("key"), user), q).toArray());
            case "getGoodsCategory":
                return ok(listOf(list("goodsCategories")));
            case "getGoodsList":
                return ok(listOf(page(where(list("goods"), "categoryId", q.get("categoryId")), q)));
            case "getGoodsRecommend":
                return ok(goodsRecommend(q.get("categoryId")));
            case "getGoodsDetail":
                return found(find(list("goods"), "id", q.get("id")));
            case "getShopDetail":
                return shopDetail(q);
            case "wallpaperTitle":
                return ok(page(list("wallpaperTitles"), q));
            case "wallpaperVideo":
                return ok(wallpapers(q, 1));
            case "wallpaper":
                return ok(wallpapers(q, 2));
            case "wallpaperAvatar":
                return ok(wallpapers(q, 3));
            case "incomeTask":
                return ok(page(list("tasks"), q));
            case "withdrawWay":
                return ok(data.get("withdraw"));
            case "getOrgFriends":
                return ok(listOf(where(list("imUsers"), "org", "true")));
            case "getImUserInfo":
                return ok(listOf(imUsers(q.get("uids"))));
            default:
                if (!USER_ENDPOINTS.contains(endpoint)) return null;
                return user == null ? fail(NEED_LOGIN, "请先登录") : userAnswer(endpoint, q, user);
        }
    }

    private static final List<String> USER_ENDPOINTS = Arrays.asList("getUserHome", "getProfitAll",
            "getInvitation", "incomeVideo", "getCashAccountList", "addCashAccount", "bindCashAccount",
            "withdrawBefore", "getCash", "uploadNews", "getShareImage", "getUploadList");

    /** The endpoints that need a logged-in user. */
    private JSONObject userAnswer(String endpoint, Map<String, String> q, JSONObject user) {
        switch (endpoint) {
            case "getUserHome":
                return ok(view(user));
            case "getProfitAll":
                JSONObject profit = new JSONObject(true);
                profit.put("totalProfit", user.getIntValue("totalProfit"));
                profit.put("todayProfit", user.getIntValue("todayProfit"));
                profit.put("money", user.getIntValue("balance"));
                profit.put("teacherId", user.getIntValue("teacherId"));
                return ok(profit);
            case "getInvitation":
                return ok(new JSONObject().fluentPut("code", user.getString("inviteCode")));
            case "incomeVideo":
                return ok(page(where(mine(list("incomes"), user), "incomeType", q.get("type")), q));
            case "getCashAccountList":
                return ok(mine(list("cashAccounts"), user));
            case "addCashAccount":
                return addAccount(user, q.get("account"), q.get("name"), q.get("bankName"), q.get("cashType"));
            case "bindCashAccount":
                return addAccount(user, q.get("account"), q.get("name"), "", q.get("type"));
            case "withdrawBefore":
                return withdrawCheck(user, number(q, "amountCents"), null);
            case "getCash":
                return getCash(user, number(q, "money"), q.get("accountid"));
            case "uploadNews":
                return uploadNews(user, q.get("url"));
            case "getUploadList":
                return ok(mine(data.containsKey("uploads") ? list("uploads") : new JSONArray(), user));
            case "getShareImage":
                JSONArray images = new JSONArray();
                for (Object o : list("shareImages")) {
                    images.add(copy(o).fluentPut("shareUrl", host + "share?code=" + user.getString("inviteCode")));
                }
                return ok(images);
            default:
                return null;
        }
    }

    private JSONObject login(String account, String password) {
        JSONObject user = find(list("users"), "account", account);
        if (user == null) return fail(LOGIN_FAILED, "账号不存在");
        if (!user.getString("password").equals(password)) return fail(LOGIN_FAILED, "密码错误");
        user.put("token", UUID.randomUUID().toString().replace("-", ""));
        return ok(view(user).fluentPut("uid", user.getString("id")).fluentPut("token", user.getString("token")));
    }

    private JSONObject findUser(String uid, String token) {
        JSONObject user = find(list("users"), "id", uid);
        return user != null && token != null && !token.isEmpty() && token.equals(user.getString("token")) ? user : null;
    }

    /** A user as the user sees itself: without password, token and follow list. */
    private static JSONObject view(JSONObject user) {
        JSONObject v = copy(user);
        v.remove("password");
        v.remove("token");
        v.remove("follows");
        return v;
    }

    /** A user as others see it. */
    private static JSONObject publicView(JSONObject user) {
        JSONObject v = new JSONObject(true);
        for (String key : Arrays.asList("id", "userNiceName", "avatar", "avatarThumb", "agentLevel")) {
            v.put(key, user.get(key));
        }
        return v;
    }

    private List<Object> searchUsers(String key, JSONObject me) {
        List<Object> result = new ArrayList<>();
        if (key == null || key.trim().isEmpty()) return result;
        JSONArray follows = me == null ? null : me.getJSONArray("follows");
        for (Object o : list("users")) {
            JSONObject u = (JSONObject) o;
            if (String.valueOf(u.get("userNiceName")).contains(key.trim()) || u.getString("id").equals(key.trim())) {
                boolean followed = follows != null && follows.contains(u.getString("id"));
                result.add(publicView(u).fluentPut("isAttention", followed ? 1 : 0));
            }
        }
        return result;
    }

    private List<Object> hotSearchSource(Map<String, String> q) {
        return "0".equals(q.get("type")) ? list("videos") : list("news");
    }

    /** The most viewed videos (type 0) or news (other types), as {id, title, url, thumb}. */
    private List<Object> searchRecommend(Map<String, String> q) {
        boolean videos = "0".equals(q.get("type"));
        List<Object> result = new ArrayList<>();
        for (Object o : sorted(hotSearchSource(q), "hit")) {
            JSONObject item = (JSONObject) o;
            result.add(new JSONObject(true)
                    .fluentPut("id", item.get(videos ? "videoId" : "id"))
                    .fluentPut("title", item.get("title"))
                    .fluentPut("url", item.get(videos ? "videoUrl" : "url"))
                    .fluentPut("thumb", item.get(videos ? "thumb" : "image")));
            if (result.size() == 6) break;
        }
        return result;
    }

    private JSONObject goodsRecommend(String categoryId) {
        List<Object> recommended = where(list("goods"), "recommend", "1");
        List<Object> inCategory = where(recommended, "categoryId", categoryId);
        return (JSONObject) (inCategory.isEmpty() ? recommended : inCategory).get(0);
    }

    private JSONObject shopDetail(Map<String, String> q) {
        JSONObject shop = find(list("shops"), "uid", q.get("uid"));
        if (shop == null) return fail(NOT_FOUND, "店铺不存在");
        return ok(new JSONObject(true).fluentPut("shopinfo", shop)
                .fluentPut("list", page(where(list("goods"), "shopUid", q.get("uid")), q)));
    }

    private List<Object> wallpapers(Map<String, String> q, int type) {
        return page(where(where(list("wallpapers"), "titleId", q.get("id")), "type", String.valueOf(type)), q);
    }

    private List<Object> imUsers(String uids) {
        List<String> ids = Arrays.asList((uids == null ? "" : uids).split(","));
        List<Object> result = new ArrayList<>();
        for (Object o : list("imUsers")) {
            if (ids.contains(((JSONObject) o).getString("id"))) result.add(o);
        }
        return result;
    }

    private JSONObject addAccount(JSONObject user, String account, String name, String bankName, String type) {
        int cashType = type == null ? 0 : Integer.parseInt(type);
        if (account == null || account.trim().isEmpty() || cashType < 1 || cashType > 3) {
            return fail(BAD_INPUT, "账号信息不完整");
        }
        JSONObject bean = new JSONObject(true);
        bean.put("id", String.valueOf(nextId++));
        bean.put("uid", user.getString("id"));
        bean.put("type", cashType);
        bean.put("userName", name == null ? "" : name);
        bean.put("account", account.trim());
        bean.put("bankName", bankName == null ? "" : bankName);
        // Newest first: the withdrawal screen takes the first account of each type.
        list("cashAccounts").add(0, bean);
        JSONObject reply = ok(bean);
        reply.put("msg", "添加成功");
        return reply;
    }

    /**
     * The rules of a withdrawal: an amount from the offered list, a bound account, enough balance,
     * and from withdraw.inviteFrom cents on, withdraw.inviteNum invited friends (else 10216).
     */
    private JSONObject withdrawCheck(JSONObject user, int amount, JSONObject account) {
        JSONObject rules = data.getJSONObject("withdraw");
        if (!rules.getJSONArray("type").contains(amount)) return fail(BAD_INPUT, "提现金额不正确");
        if (account == null && mine(list("cashAccounts"), user).isEmpty()) return fail(BAD_INPUT, "没有绑定账号");
        if (amount > user.getIntValue("balance")) return fail(NOT_ENOUGH, "余额不足");
        int need = rules.getIntValue("inviteNum");
        int invited = user.getIntValue("invited");
        if (amount >= rules.getIntValue("inviteFrom") && invited < need) {
            JSONObject notice = new JSONObject();
            notice.put("allNum", need);
            notice.put("needNum", need - invited);
            notice.put("info", "提现" + amount / 100 + "元需邀请" + need + "位好友，已邀请" + invited + "位");
            JSONObject reply = fail(NEED_INVITES, "邀请好友数不足");
            reply.getJSONArray("info").add(notice);
            return reply;
        }
        return ok();
    }

    private JSONObject getCash(JSONObject user, int amount, String accountId) {
        JSONObject account = find(mine(list("cashAccounts"), user), "id", accountId);
        if (account == null) return fail(NOT_FOUND, "提现账号不存在");
        JSONObject check = withdrawCheck(user, amount, account);
        if (check.getIntValue("code") != 0) return check;
        user.put("balance", user.getIntValue("balance") - amount);
        return ok(new JSONObject().fluentPut("msg", "提现申请已提交"));
    }

    private JSONObject uploadNews(JSONObject user, String url) {
        if (url == null || url.trim().isEmpty()) return fail(BAD_INPUT, "请输入文章链接");
        JSONObject upload = new JSONObject(true);
        upload.put("id", nextId++);
        upload.put("uid", user.getString("id"));
        upload.put("url", url.trim());
        if (!data.containsKey("uploads")) data.put("uploads", new JSONArray());
        list("uploads").add(upload);
        JSONObject reply = ok(upload);
        reply.put("msg", "上传成功");
        return reply;
    }

    // ---- helpers ----

    private JSONArray list(String key) {
        return data.getJSONArray(key);
    }

    /** ok(list) answers info[0] = the list; ok(list.toArray()) one info element per item. */
    private static JSONObject ok(Object... info) {
        JSONObject reply = fail(0, "");
        reply.getJSONArray("info").addAll(Arrays.asList(info));
        return reply;
    }

    private static JSONObject found(JSONObject item) {
        return item == null ? fail(NOT_FOUND, "内容不存在") : ok(item);
    }

    private static JSONObject fail(int code, String msg) {
        return new JSONObject(true).fluentPut("code", code).fluentPut("msg", msg).fluentPut("info", new JSONArray());
    }

    private static JSONObject listOf(List<Object> items) {
        return new JSONObject().fluentPut("list", items);
    }

    private static JSONObject copy(Object o) {
        return new JSONObject(new LinkedHashMap<>((JSONObject) o));
    }

    /** The items whose key has this value (compared as text); all items when value is null. */
    private static List<Object> where(List<Object> items, String key, String value) {
        List<Object> result = new ArrayList<>();
        for (Object o : items) {
            if (value == null || value.equals(String.valueOf(((JSONObject) o).get(key)))) result.add(o);
        }
        return result;
    }

    private static JSONObject find(List<Object> items, String key, String value) {
        List<Object> found = value == null ? new ArrayList<>() : where(items, key, value);
        return found.isEmpty() ? null : (JSONObject) found.get(0);
    }

    private List<Object> mine(List<Object> items, JSONObject user) {
        return where(items, "uid", user.getString("id"));
    }

    private static List<Object> sorted(List<Object> items, final String key) {
        List<Object> result = new ArrayList<>(items);
        Collections.sort(result, new Comparator<Object>() {
            @Override
            public int compare(Object a, Object b) {
                return ((JSONObject) b).getIntValue(key) - ((JSONObject) a).getIntValue(key);
            }
        });
        return result;
    }

    /** rankType 1 ranks by profit, any other by views. */
    private static List<Object> ranked(List<Object> items, Map<String, String> q) {
        return sorted(items, "1".equals(q.get("rankType")) ? "totalProfit" : "hit");
    }

    /** Page p (1 first, below 1 counts as 1) of PAGE_SIZE items; empty past the end. */
    private static List<Object> page(List<Object> items, Map<String, String> q) {
        int from = (Math.max(1, q.containsKey("page") ? number(q, "page") : 1) - 1) * PAGE_SIZE;
        return from >= items.size() ? new ArrayList<>()
                : new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE)));
    }

    private static int number(Map<String, String> q, String key) {
        return Integer.parseInt(q.get(key));
    }

    private static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    /** A plain picture whose colour follows its name; size from w and h (default 160x120). */
    private static void sendImage(HttpExchange exchange) throws IOException {
        Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
        int w = q.containsKey("w") ? number(q, "w") : 160;
        int h = q.containsKey("h") ? number(q, "h") : 120;
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        float hue = (exchange.getRequestURI().getPath().hashCode() & 0xff) / 255f;
        int rgb = Color.HSBtoRGB(hue, 0.45f, 0.85f);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
