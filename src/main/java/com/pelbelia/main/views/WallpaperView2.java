/*
 * Shows a two-column grid of wallpapers for one category passed in as a WallpaperTitleBean. The
 * bean's type picks both the adapter variant and which of three request methods loadWallpapers
 * calls, and its id is sent along with each page number. handleArguments must set titleBean before
 * init runs, because both the adapter and every load read it.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.WallpaperAdapter;
import com.pelbelia.main.bean.WallpaperBean;
import com.pelbelia.main.bean.WallpaperTitleBean;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.List;

public class WallpaperView2 extends BaseView{
    private CommonRefreshView refreshView;

    private WallpaperAdapter adapter;

    private WallpaperTitleBean titleBean;

    public WallpaperView2(Context context, ViewGroup parentView,Object... args) {
        super(context, parentView,args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_news_info;
    }

    @Override
    public void init() {
        refreshView = (CommonRefreshView) findViewById(R.id.recyclerView);
        refreshView.setLayoutManager(new GridLayoutManager(mContext, 2));
        refreshView.setDataHelper(new CommonRefreshView.DataHelper<WallpaperBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                loadWallpapers(p, callback);
            }

            @Override
            public BaseRecyclerAdapter<WallpaperBean> getAdapter() {
                if (adapter == null) {
                    // titleBean must already be set, or this dereference throws; the type given
                    // here stays fixed for the adapter's lifetime.
                    adapter = new WallpaperAdapter(mContext,titleBean.getType());
                }
                return adapter;
            }

            @Override
            public List<WallpaperBean> processData(String[] info) {
                // The first response string must be a JSON array of wallpapers; any later strings
                // are ignored.
                return JSON.parseArray(info[0], WallpaperBean.class);
            }

            @Override
            public void onRefreshFailure() {

            }

            @Override
            public void onRefreshSuccess(List<WallpaperBean> l, int p) {

            }

            @Override
            public void onLoadMoreFailure() {

            }

            @Override
            public void onLoadMoreSuccess(List<WallpaperBean> l, int p) {

            }
        });

        refreshView.initData();
    }

    @Override
    protected void handleArguments(Object... args) {
        // args[0] must be a WallpaperTitleBean; null args or an object of another type makes this
        // line throw.
        titleBean = (WallpaperTitleBean) args[0];
    }

    public void loadWallpapers(int p, HttpCallback callback) {
        // Type 1 calls wallpaperVideo, 2 calls wallpaper and 3 calls wallpaperAvatar, each with
        // the category id and page; any other type sends no request and the callback is never
        // called.
        if(titleBean.getType() == 1){
            MainHttpUtil.wallpaperVideo(titleBean.getId(),p,callback);
        }else if(titleBean.getType() == 2){
            MainHttpUtil.wallpaper(titleBean.getId(),p,callback);
        }else if(titleBean.getType() == 3){
            MainHttpUtil.wallpaperAvatar(titleBean.getId(),p,callback);
        }
    }
}
