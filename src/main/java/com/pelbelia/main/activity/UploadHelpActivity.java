package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;

public class UploadHelpActivity extends AbsActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, UploadHelpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_help;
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
