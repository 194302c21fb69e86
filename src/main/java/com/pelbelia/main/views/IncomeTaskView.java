/*
 * Shows the task center as a paged vertical list of IncomeTaskBean items, loaded through
 * MainHttpUtil.incomeTask and shown in the income detail layout. Item taps go to whatever listener
 * the host sets through setItemClickListener.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.IncomeTaskAdapter;
import com.pelbelia.main.bean.IncomeTaskBean;
import com.pelbelia.main.custom.DividerDecoration;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;

import lib.common.util.StringUtil;

/**
 * 任务中心view
 */
public class IncomeTaskView extends BaseView {

    private CommonRefreshView listView;
    private IncomeTaskAdapter adapter;

    public IncomeTaskView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    /**
     * Gives BaseView "income.task" as this view's only cancel tag.
     */
    @Override
    protected List<String> getCancelTag() {
        List<String> keyList = new ArrayList<>();
        keyList.add("income.task");
        return keyList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_income_detail;
    }

    @Override
    public void init() {
        listView = (CommonRefreshView) findViewById(R.id.view_income_detail_rv_content);
        listView.setLayoutManager(new LinearLayoutManager(DrawableUtil.getContext()));
        listView.setItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.g_vertical_divider));
        adapter = new IncomeTaskAdapter(mContext);
        listView.setRecyclerViewAdapter(adapter);
        listView.setDataHelper(new CommonRefreshView.DataHelper<IncomeTaskBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // The refresh view's page number goes straight into the request.
                MainHttpUtil.incomeTask(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<IncomeTaskBean> getAdapter() {
                if (adapter == null) {
                    adapter = new IncomeTaskAdapter(mContext);
                }
                return adapter;
            }

            @Override
            public List<IncomeTaskBean> processData(String[] info) {
                // Falls back to an empty list when info is empty, so info[0] is never read from an
                // empty array.
                if (!StringUtil.isEmpty(info)) {
                    return JSON.parseArray(info[0], IncomeTaskBean.class);
                }
                return new ArrayList<>();
            }

            @Override
            public void onLoadMoreSuccess(List<IncomeTaskBean> list, int loadItemCount) {
            }

            @Override
            public void onRefreshSuccess(List<IncomeTaskBean> list, int listCount) {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onStart() {
            }
        });
        listView.initData();
    }

    /**
     * adapter is null until init runs, so this must be called after init.
     */
    public void setItemClickListener(ItemClickListener<IncomeTaskBean> listener) {
        adapter.setListener(listener);
    }

    @Override
    protected void handleArguments(Object... args) {
        // args[0] must be a boolean, or the cast fails.
        boolean isMyRecord = (boolean) args[0];
    }
}
