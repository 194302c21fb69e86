package com.pelbelia.common.utils;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * Hands links to WeChat chat or Moments with a text Intent.
 */
public class ShareHelper {

    public static final String WX_PACKAGE = "com.tencent.mm";

    private final FragmentActivity activity;
    private ShareChannel channel = ShareChannel.SHARE_WE_CHAT;

    public ShareHelper(FragmentActivity activity) {
        this.activity = activity;
    }

    public static Intent newWxIntent(ShareChannel channel) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(WX_PACKAGE, channel == ShareChannel.SHARE_PYQ
                ? "com.tencent.mm.ui.tools.ShareToTimeLineUI" : "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void setChannel(ShareChannel channel) {
        this.channel = channel;
    }

    public void shareLink(String text, String url) {
        Intent intent = newWxIntent(channel);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
        activity.startActivity(intent);
    }

    /**
     * The link of the item at a position of the caller's list: the same link with the id as text.
     */
    public void shareLinkAt(int id, String url, int position) {
        shareLink(String.valueOf(id), url);
    }

    /**
     * The link with the app's name as text.
     */
    public void shareLinkDefault(int id, String url) {
        shareLink(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString(), url);
    }

    /**
     * Opens WeChat itself, for the user to share what they choose.
     */
    public void shareCustom() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(WX_PACKAGE, "com.tencent.mm.ui.LauncherUI"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public enum ShareChannel {
        SHARE_WE_CHAT, SHARE_PYQ
    }
}
