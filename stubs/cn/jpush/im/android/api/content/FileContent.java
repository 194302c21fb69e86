// Stand-in for the JMessage IM SDK: the file part of image and voice content. The sender's copy
// has the local file; the receiver's copy gets it by "downloading" (from the sender's file).
package cn.jpush.im.android.api.content;

import java.io.File;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;

public abstract class FileContent extends MessageContent {

    protected String localPath;
    protected final String remotePath;

    protected FileContent(ContentType type, String localPath, String remotePath) {
        super(type);
        this.localPath = localPath;
        this.remotePath = remotePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    protected void download(final DownloadCompletionCallback cb) {
        final File file = new File(remotePath);
        final boolean ok = file.exists();
        if (ok) {
            localPath = remotePath;
        }
        JMessageClient.runOnMain(new Runnable() {
            @Override
            public void run() {
                cb.onComplete(ok ? 0 : 871310, ok ? "" : "file not found", ok ? file : null);
            }
        });
    }
}
