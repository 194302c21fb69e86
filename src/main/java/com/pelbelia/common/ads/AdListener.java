/*
 * Events an ad provider reports: loaded, failed, shown and closed.
 */
package com.pelbelia.common.ads;

public interface AdListener {
    void onLoaded();

    void onError();

    void onShow();

    void onClose();
}
