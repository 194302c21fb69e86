package com.pelbelia.common.share;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.pelbelia.common.dialog.ShareDialog;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.utils.ShareHelper;

/**
 * Hands a link to the app of the share type with a text Intent; when that app is missing, the
 * system chooser lets the user pick one.
 */
public class ShareSender {

    public void send(String type, ShareParams params, ShareDialog.ShareCallback callback) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, params.getTitle() + "\n" + params.getDescription() + "\n" + params.getUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (type.equals("wx") || type.equals("wchat")) {
            intent.setPackage(ShareHelper.WX_PACKAGE);
        } else if (type.equals("qq")) {
            intent.setPackage("com.tencent.mobileqq");
        } else if (type.equals("qzone")) {
            intent.setPackage("com.qzone");
        }
        try {
            DrawableUtil.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            DrawableUtil.getContext().startActivity(Intent.createChooser(intent, params.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        if (callback != null) {
            callback.onShareType(type);
        }
    }
}
