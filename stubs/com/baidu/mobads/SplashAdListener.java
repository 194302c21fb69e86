// Stand-in for the ad SDK (com.baidu.mobads) splash listener: the callbacks BaiduAd overrides.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onADLoaded();
}
