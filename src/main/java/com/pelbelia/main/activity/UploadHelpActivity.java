/*
 * Shows the static activity_upload_help layout with no behaviour of its own; start opens it with a
 * plain Intent.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

public class UploadHelpActivity extends AbsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadHelpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_help;
    }
}
