package com.pelbelia.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareUtil {

    /**
     * Must match the provider's authority in AndroidManifest.xml.
     */
    public static final String FILE_AUTHORITY = "com.pelbelia.main.fileprovider";
    public static final String WE_CHAT_PACKAGE = "com.tencent.mm";
    public static final String EXTRA_TASK = "task";

    /**
     * Hands the image to WeChat (or, when it is not installed, to the chooser) with a share Intent
     * that carries the task flag.
     */
    public static void shareBitmap(Bitmap bitmap, boolean taskFlag, Activity activity) {
        File dir = new File(activity.getCacheDir(), "share");
        dir.mkdirs();
        File file = new File(dir, "share.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ToastUtil.show("分享失败");
            return;
        }
        Uri uri = FileProvider.getUriForFile(activity, FILE_AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(EXTRA_TASK, taskFlag);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(WE_CHAT_PACKAGE);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
            intent = Intent.createChooser(intent, "分享到");
        }
        activity.startActivity(intent);
    }
}
