// Stand-in for the JMessage IM SDK's message content.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

public abstract class MessageContent {

    private final ContentType contentType;

    protected MessageContent(ContentType contentType) {
        this.contentType = contentType;
    }

    public ContentType getContentType() {
        return contentType;
    }

    /** The receiver's copy of this content (files not yet downloaded). */
    public MessageContent copyForReceiver() {
        return this;
    }
}
