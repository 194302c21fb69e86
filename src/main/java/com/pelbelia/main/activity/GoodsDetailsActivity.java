package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;

public class GoodsDetailsActivity extends AbsActivity {

    public static void open(Context context, String objectId) {
        context.startActivity(new Intent(context, GoodsDetailsActivity.class).putExtra("id", objectId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void main() {
        ((TextView) findViewById(R.id.page_title)).setText("商品详情");
        TextView text = new TextView(mContext);
        text.setText("商品编号：" + getIntent().getStringExtra("id"));
        ((ViewGroup) findViewById(R.id.page_content)).addView(text);
    }
}
