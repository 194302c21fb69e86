/*
 * Reuses the generic page layout, titles it, and fills page_content with one NewsMessageView that
 * is attached and tied to this activity's lifecycle.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.main.R;
import com.pelbelia.main.views.NewsMessageView;

public class MyMessageActivity extends AbsActivity {

    public static void forward(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_page;
    }

    @Override
    protected void main() {
        ((TextView) findViewById(R.id.page_title)).setText("我的消息");
        // The lifecycle subscription follows addToParent, the same order every screen here uses
        // for its views.
        NewsMessageView view = new NewsMessageView(mContext, (ViewGroup) findViewById(R.id.page_content));
        view.addToParent();
        view.subscribeActivityLifeCycle();
    }
}
