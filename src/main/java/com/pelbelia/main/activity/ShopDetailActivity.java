/*
 * Shows a shop's header and a two-column grid of its goods, paged through CommonRefreshView using
 * the uid passed as "toUid". Each page response is parsed in processData. The first response also
 * fills the cover, name, description and phone from "shopinfo", and every response returns its
 * "list" array as goods. Tapping a goods item fetches that item's video info and opens the
 * single-video player, or toasts the server message on failure.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.custom.SpaceItemDecoration;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.ShopGoodsAdapter;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.activity.VideoPlayActivity;
import com.pelbelia.video.bean.GoodsBean;
import com.pelbelia.video.bean.VideoBean;
import com.pelbelia.video.http.VideoHttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ShopDetailActivity extends AbsActivity implements ItemClickListener<GoodsBean> {

    private ImageView coverImage;
    private TextView titleText;
    private TextView desText;
    private TextView phoneText;
    private CommonRefreshView refreshView;
    private ShopGoodsAdapter shopAdapter;
    private String shopUid;
    /**
     * Set before the shop info is parsed, so the header is filled at most once, even when that
     * parse throws.
     */
    private boolean infoLoaded;
    /**
     * Created lazily on the first tap and reused for every later tap.
     */
    private HttpCallback detailCallback;

    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        intent.putExtra("toUid", uid);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(GoodsBean bean, int position) {
        if (detailCallback == null) {
            detailCallback = new HttpCallback() {
                @Override
                public void onSuccess(int code, String msg, String[] info) {
                    // Success is checked here as code 0 with at least one info entry. Anything
                    // else shows the server's message.
                    if (code == 0 && info.length > 0) {
                        VideoBean videoBean = JSON.parseObject(info[0], VideoBean.class);
                        VideoPlayActivity.forwardSingle(mContext, videoBean, false);
                    } else {
                        ToastUtil.show(msg);
                    }
                }
            };
        }
        VideoHttpUtil.getVideoInfo(bean.getVideoId(), detailCallback);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void main() {
        shopUid = getIntent().getStringExtra("toUid");
        coverImage = findViewById(R.id.cover);
        titleText = findViewById(R.id.title);
        desText = findViewById(R.id.des);
        phoneText = findViewById(R.id.phone_num);
        refreshView = findViewById(R.id.refreshView);
        // Two columns. The decoration adds spacing, and setIncludeEdge(true) applies it at the
        // outer edges as well.
        refreshView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(mContext, 0, 6, 0);
        spaceItemDecoration.setIncludeEdge(true);
        refreshView.setItemDecoration(spaceItemDecoration);
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GoodsBean>() {
            @Override
            public BaseRecyclerAdapter<GoodsBean> getAdapter() {
                if (shopAdapter == null) {
                    shopAdapter = new ShopGoodsAdapter(mContext);
                    shopAdapter.setListener(ShopDetailActivity.this);
                }
                return shopAdapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                // With an empty or missing uid no request is made, so the callback is never
                // invoked for that page.
                if (!TextUtils.isEmpty(shopUid)) {
                    MainHttpUtil.getShopDetail(shopUid, p, callback);
                }
            }

            @Override
            public List<GoodsBean> processData(String[] info) {
                if (info.length > 0) {
                    JSONObject obj = JSON.parseObject(info[0]);
                    if (!infoLoaded) {
                        infoLoaded = true;
                        try {
                            //noinspection ConstantConditions
                            JSONObject shopObj = JSON.parseObject(obj.getString("shopinfo"));
                            if (coverImage != null) {
                                ImageLoader.display(mContext, shopObj.getString("thumb"), coverImage);
                            }
                            if (titleText != null) {
                                titleText.setText(shopObj.getString("name"));
                            }
                            if (desText != null) {
                                desText.setText(shopObj.getString("des"));
                            }
                            if (phoneText != null) {
                                phoneText.setText(shopObj.getString("tel"));
                            }
                        } catch (Exception e) {
                        }
                    }
                    return JSON.parseArray(obj.getString("list"), GoodsBean.class);
                }
                // An empty info array gives no goods for the page.
                return null;
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<GoodsBean> list, int dataCount) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onRefreshSuccess(List<GoodsBean> list, int p) {

            }
        });
        refreshView.initData();
    }

    @Override
    public void onDestroy() {
        // Pending shop-detail requests are cancelled before the base teardown runs.
        MainHttpUtil.cancel("getShopDetail");
        super.onDestroy();
    }
}
