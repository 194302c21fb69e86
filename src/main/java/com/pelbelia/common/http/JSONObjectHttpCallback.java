/*
 * Callback that reads the first info element of a reply as an object.
 */
package com.pelbelia.common.http;

import org.json.JSONObject;

/** Hands info[0] of a successful reply over as a JSONObject. */
public abstract class JSONObjectHttpCallback extends HttpCallback {

    public abstract void onSuccessData(JSONObject obj);

    @Override
    public void onSuccess(int code, String msg, String[] info) {
        // Any nonzero code, or no info element, ends here silently: onSuccessData is not called
        // and no error hook runs.
        if (code != 0 || info == null || info.length == 0) {
            return;
        }
        // Only info[0] is read; a null parse result is dropped like an empty reply.
        JSONObject obj = lib.common.util.StringUtil.parseJson(info[0]);
        if (obj != null) {
            onSuccessData(obj);
        }
    }
}
