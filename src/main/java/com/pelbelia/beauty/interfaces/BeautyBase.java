/*
 * Empty marker type, accepted by BeautyPanelApi.setBeautyListener.
 */
package com.pelbelia.beauty.interfaces;

public interface BeautyBase {
}
