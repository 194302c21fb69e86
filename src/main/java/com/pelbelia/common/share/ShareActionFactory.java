/*
 * Builds stateful share actions: setContext and setImage must come before send, which reads both,
 * and setMoments, if used, must come before it too; each action keeps its own bitmap, context and
 * channel.
 */
package com.pelbelia.common.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.pelbelia.common.utils.ShareHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActionFactory {

    /**
     * Kind 1, the only one, hands an image to WeChat chat (or Moments): the image is saved in the
     * cache and given to WeChat through the app's FileProvider.
     */
    public static ShareAction create(int kind) {
        // Any other kind fails at once with IllegalArgumentException.
        if (kind != 1) {
            throw new IllegalArgumentException("unknown share kind " + kind);
        }
        return new ShareAction() {
            private Bitmap bitmap;
            private Context context;
            // Chat is the default; setMoments switches this action for good.
            private ShareHelper.ShareChannel channel = ShareHelper.ShareChannel.SHARE_WE_CHAT;

            @Override
            public void setImage(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            @Override
            public void setContext(Context context) {
                this.context = context;
            }

            @Override
            public void setMoments() {
                channel = ShareHelper.ShareChannel.SHARE_PYQ;
            }

            @Override
            public void send() {
                File dir = new File(context.getCacheDir(), "share");
                // Fixed name, so each send overwrites the previous image.
                File file = new File(dir, "share.png");
                try {
                    dir.mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality argument 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                } catch (IOException e) {
                    // On a write failure nothing is started.
                    e.printStackTrace();
                    return;
                }
                // The authority is the package name plus .fileprovider; it must match a provider
                // declared for the app that exposes this cache path.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                Intent intent = ShareHelper.newWxIntent(channel);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the receiving app read the URI without its own storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(intent);
            }
        };
    }
}
