/*
 * Short toasts on the application context, plus a clipboard copy followed by a toast.
 */
package com.pelbelia.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void show(String msg) {
        // Null or empty text shows nothing, so copyAndToast with no toast text copies silently.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(DrawableUtil.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(int stringRes) {
        show(DrawableUtil.getContext().getString(stringRes));
    }

    public static void copyAndToast(String text, String toast) {
        ClipboardManager cm = (ClipboardManager) DrawableUtil.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the current clipboard content; the label "text" is only metadata.
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        show(toast);
    }
}
