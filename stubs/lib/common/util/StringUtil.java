/*
 * Stand-in for the helper library's lib.common.util.StringUtil: org.json helpers that never throw
 * (a missing or bad value gives null, "", 0 or an empty array).
 */
package lib.common.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

    public static JSONObject parseJson(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static JSONArray parseArray(String json) {
        try {
            return new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getString(JSONObject o, String key) {
        if (o == null || o.isNull(key)) {
            return "";
        }
        return o.optString(key, "");
    }

    public static int getInt(JSONObject o, String key) {
        return o == null ? 0 : o.optInt(key, 0);
    }

    public static JSONArray getJSONArray(JSONObject o, String key) {
        JSONArray array = o == null ? null : o.optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    public static JSONObject getJSONObject(JSONArray a, int index) {
        return a == null ? null : a.optJSONObject(index);
    }

    public static JSONObject createObject() {
        return new JSONObject();
    }

    public static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    public static boolean isEmpty(String[] arr) {
        return arr == null || arr.length == 0;
    }

    public static String buildWebData(String title, String url) {
        JSONObject o = new JSONObject();
        put(o, "title", title);
        put(o, "url", url);
        return o.toString();
    }
}
