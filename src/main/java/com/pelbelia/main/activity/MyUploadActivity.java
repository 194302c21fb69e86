/*
 * Shows the user's uploads as a plain list of urls, with a button that adds one through
 * UploadArticleActivity. main sets up the button, then calls MainHttpUtil.getUploadList; on a
 * success code it appends one TextView per array element, and on any other code it shows the
 * server message.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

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
        final LinearLayout uploadList = findViewById(R.id.my_upload_list);
        MainHttpUtil.getUploadList(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    // A success code is taken to carry a JSON array in info[0]; each element's url
                    // field becomes one row, and an empty array adds none.
                    JSONArray uploads = JSON.parseArray(info[0]);
                    for (int i = 0; i < uploads.size(); i++) {
                        TextView item = new TextView(mContext);
                        // Padding is in pixels: 36 left and right, 24 top and bottom.
                        item.setPadding(36, 24, 36, 24);
                        item.setText(uploads.getJSONObject(i).getString("url"));
                        uploadList.addView(item);
                    }
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }
}
