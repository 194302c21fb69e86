/*
 * Writes an image to the cache and opens WeChat's chat share screen with it, reporting failures as
 * toasts instead of exceptions.
 */
package com.pelbelia.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtil {

    public static final String EXTRA_TASK = "task";

    /**
     * Hands the image to WeChat chat through the app's FileProvider (cache path share/), with the
     * task flag as the "task" extra.
     */
    public static void shareBitmap(Bitmap bitmap, boolean taskFlag, Activity activity) {
        File dir = new File(activity.getCacheDir(), "share");
        // Fixed name, so each share overwrites the previous file.
        File file = new File(dir, "share.png");
        dir.mkdirs();
        // try-with-resources closes the stream on every path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtil.show("分享失败");
            return;
        }
        Intent intent = ShareHelper.newWxIntent(ShareHelper.ShareChannel.SHARE_WE_CHAT);
        intent.setType("image/*");
        // This authority is fixed, unlike the package-based one in ShareActionFactory; it must
        // name a provider exposing the cache share/ path.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, "com.pelbelia.main.fileprovider", file));
        intent.putExtra(EXTRA_TASK, taskFlag);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未安装微信");
        }
    }
}
