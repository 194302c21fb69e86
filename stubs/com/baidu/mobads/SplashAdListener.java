// Stand-in for the Baidu mobads SDK splash listener: the callbacks BaiduAd overrides.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onADLoaded();
}
