package com.pelbelia.jpush.im;

import android.text.TextUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * App uid <-> IM user name. A numeric uid is "dsp_" + uid in the IM; other names (the system
 * senders such as dsp_admin_1) are the same on both sides, so each direction is idempotent.
 */
public class ImUidUtil {

    private static final String PREFIX = "dsp_";

    private static boolean isNumber(String s) {
        return !TextUtils.isEmpty(s) && TextUtils.isDigitsOnly(s);
    }

    public static String toUid(String jimUserName) {
        if (jimUserName != null && jimUserName.startsWith(PREFIX) && isNumber(jimUserName.substring(PREFIX.length()))) {
            return jimUserName.substring(PREFIX.length());
        }
        return jimUserName;
    }

    public static String toJimUserName(String uid) {
        return isNumber(uid) ? PREFIX + uid : uid;
    }

    /** Comma separated uids without blanks, empties or repeats. */
    public static String formatUids(String uids) {
        Set<String> set = new LinkedHashSet<>();
        if (uids != null) {
            for (String uid : uids.split(",")) {
                if (!uid.trim().isEmpty()) {
                    set.add(toUid(uid.trim()));
                }
            }
        }
        return TextUtils.join(",", set);
    }
}
