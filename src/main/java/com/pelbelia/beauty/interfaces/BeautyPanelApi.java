/*
 * Contract for a beauty panel: show, hide and release it, query whether it is visible, and attach
 * a visibility callback and a BeautyBase listener.
 */
package com.pelbelia.beauty.interfaces;

public interface BeautyPanelApi {
    void show();

    void hide();

    boolean isShowing();

    void setCallback(BeautyPanelCallback callback);

    void setBeautyListener(BeautyBase listener);

    void release();

    interface BeautyPanelCallback {
        void onVisibilityChanged(boolean visible);
    }
}
