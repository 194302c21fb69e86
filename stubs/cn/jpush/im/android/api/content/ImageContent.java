// Stand-in for the JMessage IM SDK's image content.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class ImageContent extends FileContent {

    public ImageContent(String localPath, String remotePath) {
        super(ContentType.image, localPath, remotePath);
    }

    public void downloadOriginImage(Message message, DownloadCompletionCallback cb) {
        // The message is ignored and nothing is fetched; localPath just points at remotePath when
        // that file exists.
        download(cb);
    }

    @Override
    public MessageContent copyForReceiver() {
        return new ImageContent(null, remotePath);
    }
}
