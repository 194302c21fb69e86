// Stand-in for the JMessage IM SDK's result callback (the IM server is replaced by the in-memory JMessageClient).
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String msg);
}
