/*
 * Shows one goods item whose id comes from the "id" extra. It reuses the home page layout and
 * inflates a single item_home row into page_content. Once MainHttpUtil.getGoodsDetail answers, it
 * fills that row's title and image.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.GoodsListBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.Arrays;
import java.util.List;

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
        // Inflated before the request, so the callback's findViewById calls find item_title and
        // item_image.
        View.inflate(mContext, R.layout.item_home, (ViewGroup) findViewById(R.id.page_content));
        MainHttpUtil.getGoodsDetail(getIntent().getStringExtra("id"), new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // A non-zero code or an empty info array shows the server message and leaves the
                // row blank.
                if (code != 0 || info.length == 0) {
                    ToastUtil.show(msg);
                    return;
                }
                GoodsListBean.ListBean goods = JSON.parseObject(info[0], GoodsListBean.ListBean.class);
                ((TextView) findViewById(R.id.item_title)).setText(goods.getTitle() + "  ¥" + goods.getPrice());
                ImageLoader.display(mContext, goods.getImage(), (ImageView) findViewById(R.id.item_image));
            }
        });
    }

    @Override
    protected List<String> getCancelTag() {
        // Returns the tag of the goods-detail request as this screen's cancel tag.
        return Arrays.asList("getGoodsDetail");
    }
}
