/*
 * Shows a paged list of hot searches for the news type in the "type" extra, with the "title" extra
 * as the screen title. A CommonRefreshView drives loading through the DataHelper: it asks for the
 * adapter, calls loadData with a page number and converts each reply with processData. initData
 * starts the first load. Tapping a row opens the item in MainWebViewActivity.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.HotSearchAdapter;
import com.pelbelia.main.bean.HotSearchBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.web.WebForwardData;

import java.util.List;

/**
 * The paged list of more hot searches of one news type; a tap opens the news page.
 */
public class HotSearchMoreActivity extends AbsActivity implements ItemClickListener<HotSearchBean.ListBean> {

    private HotSearchAdapter adapter;
    /**
     * Read once in main and sent with every page request by loadData. Defaults to 0 when the extra
     * is missing.
     */
    private int type;

    public static void open(Context context, int type, String title) {
        Intent intent = new Intent(context, HotSearchMoreActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_search_more;
    }

    @Override
    protected void main() {
        type = getIntent().getIntExtra("type", 0);
        setTitle(getIntent().getStringExtra("title"));
        CommonRefreshView refreshView = findViewById(R.id.refreshView);
        refreshView.setLayoutManager(new LinearLayoutManager(mContext));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<HotSearchBean.ListBean>() {
            @Override
            public BaseRecyclerAdapter<HotSearchBean.ListBean> getAdapter() {
                // Created on the first call and reused afterwards, so the listener is attached
                // only once.
                if (adapter == null) {
                    adapter = new HotSearchAdapter(mContext);
                    adapter.setListener(HotSearchMoreActivity.this);
                }
                return adapter;
            }

            @Override
            public void loadData(int p, HttpCallback callback) {
                MainHttpUtil.getHotSearchMore(type, p, callback);
            }

            @Override
            public List<HotSearchBean.ListBean> processData(String[] info) {
                // The first info entry is an object whose "list" field holds the rows of that
                // page.
                return JSON.parseArray(JSON.parseObject(info[0]).getString("list"), HotSearchBean.ListBean.class);
            }

            @Override
            public void onRefreshSuccess(List<HotSearchBean.ListBean> list, int count) {
            }

            @Override
            public void onLoadMoreSuccess(List<HotSearchBean.ListBean> list, int count) {
            }
        });
        // Starts the first load only after the helper is in place.
        refreshView.initData();
    }

    @Override
    public void onItemClick(HotSearchBean.ListBean bean, int position) {
        // Passes the title, url and id to the news page.
        MainWebViewActivity.forward(mContext, WebForwardData.newsOpen(bean.getTitle(), bean.getUrl(), bean.getId()));
    }
}
