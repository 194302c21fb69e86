// Stand-in for the JMessage IM SDK's message content types.
package cn.jpush.im.android.api.enums;

public enum ContentType {
    text, image, voice, location, custom
}
