// Stand-in for the JMessage IM SDK's voice content.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

public class VoiceContent extends FileContent {

    private final int duration;

    public VoiceContent(String localPath, String remotePath, int duration) {
        super(ContentType.voice, localPath, remotePath);
        this.duration = duration;
    }

    public void downloadVoiceFile(Message message, DownloadCompletionCallback cb) {
        // The message is ignored and nothing is fetched, and duration has no getter here.
        download(cb);
    }

    @Override
    public MessageContent copyForReceiver() {
        return new VoiceContent(null, remotePath, duration);
    }
}
