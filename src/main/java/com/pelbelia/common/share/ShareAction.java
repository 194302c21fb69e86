/*
 * Image share in steps: set image, context and optional Moments, then send.
 */
package com.pelbelia.common.share;

import android.content.Context;
import android.graphics.Bitmap;

public interface ShareAction {
    void setImage(Bitmap bitmap);

    void setContext(Context context);

    void setMoments();

    void send();
}
