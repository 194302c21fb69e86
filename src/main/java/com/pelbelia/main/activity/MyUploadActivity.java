package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.views.HeadView;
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
        ((HeadView) findViewById(R.id.head)).setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v, CharSequence title) {
            }
        });
    }
}
