/*
 * Shows a paged, pull-to-refresh list of goods for one category id, and can highlight its second
 * row as a user guide. The constructor sends a recommendation request. init wires a
 * CommonRefreshView whose DataHelper fetches each page through requestGoodsPage and parses the
 * reply with fastjson. An EventBus subscription reacts to GuideBean events on the main thread. The
 * registration made in init is paired with the unregister in onDestroy.
 */
package com.pelbelia.main.views;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.RefreshAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.GoodsAdapter;
import com.pelbelia.main.bean.GoodsListBean;
import com.pelbelia.main.bean.GuideBean;
import com.pelbelia.main.custom.GuideManager;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsListView extends BaseView {
    private CommonRefreshView refreshView;
    /**
     * Created lazily by the DataHelper's getAdapter and reused afterwards. userGuide checks it for
     * null because a guide event can arrive before the refresh view has asked for an adapter.
     */
    private GoodsAdapter adapter;
    /**
     * Filled from userTag[0] by handleArguments. Both the recommendation request and each page
     * request send it.
     */
    private int categoryId;

    /**
     * userTag[0] must be an Integer category id. handleArguments casts it.
     */
    public GoodsListView(Context context, ViewGroup root, Object... userTag) {
        super(context, root, userTag);
        requestRecommend();

    }

    /**
     * p is the page number chosen by CommonRefreshView. The callback is passed straight through,
     * so the refresh view itself handles the reply.
     */
    private void requestGoodsPage(int p, HttpCallback callback) {
        MainHttpUtil.getGoodsList(categoryId, p, callback);

    }


    private void requestRecommend() {
        MainHttpUtil.getGoodsRecommend(categoryId, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                GoodsListBean.ListBean detailBean = JSON.parseObject(info[0], GoodsListBean.ListBean.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_news_info2;
    }

    @Override
    public void init() {
        // From here on, every GuideBean that is posted reaches userGuide on the main thread, until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        refreshView = (CommonRefreshView) findViewById(R.id.recyclerView);
        refreshView.setLayoutManager(new LinearLayoutManager(context));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<GoodsListBean.ListBean>() {
            @Override
            public RefreshAdapter getAdapter() {
                if (adapter == null) {
                    adapter = new GoodsAdapter(context);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                requestGoodsPage(p, callback);
            }

            @Override
            public List<GoodsListBean.ListBean> processData(String[] info) {
                // The first response string is parsed as a GoodsListBean, and only its list is
                // returned for display.
                return JSON.parseObject(info[0], GoodsListBean.class).getList();
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<GoodsListBean.ListBean> list, int p) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<GoodsListBean.ListBean> list, int p) {

            }
        });

        // Called last, so the layout manager and data helper are both in place before the first
        // load.
        refreshView.initData();
    }


    @Override
    protected void handleArguments(Object... userTag) {
        // Unboxes the Integer in userTag[0]. A missing or non-Integer argument throws an exception
        // here.
        categoryId = (int) userTag[0];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userGuide(GuideBean event) {
        // Position 1 is the second row. If no view comes back, the null check skips the guide
        // entirely.
        View target = refreshView.findItemView(1);
        if (target != null && adapter != null) {
            // The context is cast to Activity, so this view must be built with an Activity
            // context.
            GuideManager.create().showHighlightGuide((Activity) context, target, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }
}
