package com.pelbelia.common.share;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.dialog.ShareDialog;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.utils.ShareHelper;

/**
 * Hands a link to WeChat for "wx" and "wchat" with a text Intent; any other type, or a missing
 * WeChat, gets the system's app chooser.
 */
public class ShareSender {

    public void send(String type, ShareParams params, ShareDialog.ShareCallback callback) {
        Context context = DrawableUtil.getContext();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, params.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, params.getTitle() + "\n" + params.getDescription() + "\n" + params.getUrl());
        if ((type.equals("wx") || type.equals("wchat")) && DrawableUtil.isWeixinInstalled()) {
            intent.setPackage(ShareHelper.WX_PACKAGE);
        } else {
            intent = Intent.createChooser(intent, params.getTitle());
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (callback != null) {
            callback.onShareType(type);
        }
    }
}
