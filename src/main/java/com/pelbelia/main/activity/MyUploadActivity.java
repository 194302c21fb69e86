package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

public class MyUploadActivity extends AbsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyUploadActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_upload;
    }
}
