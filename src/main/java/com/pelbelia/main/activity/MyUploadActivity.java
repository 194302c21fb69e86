package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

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

    @Override
    protected void main() {
        findViewById(R.id.my_upload_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadArticleActivity.start(mContext);
            }
        });
    }
}
