/*
 * Builds the app's simple dialogs: a blocking progress dialog returned unshown, and alert dialogs
 * shown at once whose button clicks go to the given callback with the dialog and the message text.
 */
package com.pelbelia.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ProgressBar;

public class DialogUtil {

    /**
     * Neither method runs when a cancelable dialog is dismissed by back or an outside touch, since
     * only button clicks call it.
     */
    public interface ConfirmCallback {
        void onCancelClick();

        void onConfirmClick(Dialog dialog, String content);
    }

    public interface SimpleCallback {
        void onConfirmClick(Dialog dialog, String content);
    }

    public static Dialog loadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(new ProgressBar(context));
        // Back cannot close it; the caller must show it and dismiss it.
        dialog.setCancelable(false);
        return dialog;
    }

    public static void showConfirmDialog(Context context, String title, final String content, boolean cancelable, final ConfirmCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(content)
                .setCancelable(cancelable)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelClick();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is cast to Dialog so the callback can dismiss it; content is
                        // the message passed in, not user input.
                        callback.onConfirmClick((Dialog) dialog, content);
                    }
                });
        // A null or empty title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.show();
    }

    public static void showSimpleDialog(Context context, final String content, final SimpleCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only one button; cancelling by back closes the dialog without any
                        // callback.
                        callback.onConfirmClick((Dialog) dialog, content);
                    }
                })
                .show();
    }
}
