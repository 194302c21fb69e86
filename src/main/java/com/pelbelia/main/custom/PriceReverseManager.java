/*
 * Keeps one process-wide "reverse" flag. It is read first from AppConfig's stored value and then
 * refreshed by the hidePrice request, so isReverse returns the stored value until the reply
 * arrives.
 */
package com.pelbelia.main.custom;

import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.main.http.MainHttpUtil;

import org.json.JSONObject;

import lib.common.util.StringUtil;

public class PriceReverseManager {
    private boolean reverse;

    public static PriceReverseManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public boolean isReverse(){
        return reverse;
    }

    public void fetchReverse() {
        MainHttpUtil.hidePrice(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    JSONObject jsonObject = StringUtil.parseJson(info[0]);
                    int reverse = StringUtil.getInt(jsonObject,"reverse");
                    // Only a "reverse" value of 1 sets true; any other number sets false, and a
                    // failure code leaves the current value unchanged.
                    setReverse(reverse == 1);
                }

            }
        });
    }

    private PriceReverseManager() {
        reverse = AppConfig.getInstance().getBooleanValue("reverse");
        fetchReverse();
    }

    /**
     * INSTANCE is built on the first getInstance call, and class initialization runs that
     * construction once.
     */
    private static class InstanceHolder {
        private static final PriceReverseManager INSTANCE = new PriceReverseManager();
    }
}
