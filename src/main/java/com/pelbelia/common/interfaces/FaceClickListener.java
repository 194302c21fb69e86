/*
 * Callbacks for a face picker: a chosen face name with its drawable, or delete.
 */
package com.pelbelia.common.interfaces;

public interface FaceClickListener {

    void onFaceClick(String faceName, int resId);

    void onDeleteClick();
}
