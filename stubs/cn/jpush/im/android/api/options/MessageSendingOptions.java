// Stand-in for the JMessage IM SDK's sending options.
package cn.jpush.im.android.api.options;

public class MessageSendingOptions {

    private boolean showNotification = true;

    public void setShowNotification(boolean show) {
        showNotification = show;
    }
}
