/*
 * Lists the income records of one income type in a paged vertical list and opens a matching screen
 * when a record is tapped. handleArguments takes the income type from args[0], and the adapter and
 * every page request use it. Each request sends the type and page through
 * MainHttpUtil.incomeVideo. A tap dispatches on getObjectType: 3 plays a video, 2 opens a news
 * page, 1 opens goods details, 7 opens an ad page, and 4, 5 and 6 open WallpaperActivity; any
 * other value is ignored. onDestroy removes the videos cached under the ranking key.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.pelbelia.common.adapter.BaseRecyclerAdapter;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.adapter.IncomeDetailAdapter;
import com.pelbelia.main.activity.GoodsDetailsActivity;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.activity.WallpaperActivity;
import com.pelbelia.main.bean.IncomeTaskBean;
import com.pelbelia.main.custom.DividerDecoration;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.web.WebForwardData;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.video.utils.VideoCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import com.alibaba.fastjson.JSON;

import lib.common.util.StringUtil;

public class IncomeDetailView extends BaseView {

    private CommonRefreshView listView;
    private IncomeDetailAdapter adapter;
    private String rankingKey;
    private int incomeType;

    public IncomeDetailView(Context context, ViewGroup parentView,Object... args) {
        super(context, parentView,args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_income_detail;
    }

    @Override
    public void init() {
        // Used only to clear its entry from the shared video cache in onDestroy.
        rankingKey = "videoRanking";
        listView = (CommonRefreshView) findViewById(R.id.view_income_detail_rv_content);
        listView.setItemDecoration(new DividerDecoration(mContext, LinearLayoutManager.VERTICAL, R.drawable.g_vertical_divider));
        listView.setLayoutManager(new LinearLayoutManager(DrawableUtil.getContext()));
        adapter = new IncomeDetailAdapter(mContext, incomeType);
        listView.setRecyclerViewAdapter(adapter);
        listView.setDataHelper(new CommonRefreshView.DataHelper<IncomeTaskBean>() {
            @Override
            public void loadData(int p, HttpCallback callback) {
                // A TreeMap keeps the parameters sorted by key, so they iterate as page, then
                // type.
                Map<String, Object> param = new TreeMap<>();
                param.put("type", incomeType);
                param.put("page", p);
                MainHttpUtil.incomeVideo(param, callback);
            }

            @Override
            public BaseRecyclerAdapter<IncomeTaskBean> getAdapter() {
                if (adapter == null) {
                    adapter = new IncomeDetailAdapter(mContext, incomeType);
                }
                return adapter;
            }

            @Override
            public List<IncomeTaskBean> processData(String[] info) {
                // An empty info array yields an empty list instead of reading info[0].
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
        adapter.setOnItemClickListener(new IncomeDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, IncomeTaskBean bean) {
                if(bean.getObjectType()==3){
                    LitchiVideoActivity.forward(mContext, String.valueOf(bean.getVideoId()), -1);
                }else if(bean.getObjectType()==2){
                    // Builds the web payload from the title and URL, replaces its url with the
                    // news detail URL, adds a param object with type 1 and the newsId, and passes
                    // it all as a JSON string under "data".
                    JSONObject data=  StringUtil.parseJson( StringUtil.buildWebData(bean.getTitle(),bean.getUrl()));
                    //附加参数
                    JSONObject param = StringUtil.createObject();
                    StringUtil.put(param, "type",1);
                    StringUtil.put(param, "newsId",bean.getNewsId());
                    StringUtil.put(data, "url",bean.getNewsDetailUrl());
                    StringUtil.put(data, "param",param);
                    Bundle bundle=new Bundle();
                    bundle.putString("data",data.toString());
                    MainWebViewActivity.forward(mContext,bundle);
                }else if(bean.getObjectType()==1){
                    GoodsDetailsActivity.open(mContext,bean.getObjectId());
                }else if(bean.getObjectType()== 7){
                    Bundle bundle = WebForwardData.adOpen(bean.getTitle(), bean.getDetailUrl(), bean.getObjectId(),bean.getObjectType());
                    MainWebViewActivity.forward(mContext,bundle);
                }else{
                    int type;
                    String url;
                    // Maps the object type to a wallpaper mode and source: 4 gives mode 2 with the
                    // thumb, 5 gives mode 1 with the video link, and 6 gives mode 3 with the
                    // thumb. Any other value returns without opening anything.
                    if(bean.getObjectType() == 4){
                        type = 2 ;
                        url = bean.getThumb() ;
                    }else if(bean.getObjectType() == 5){
                        type = 1 ;
                        url = bean.getVideoHref() ;
                    }else if(bean.getObjectType() == 6){
                        type = 3 ;
                        url = bean.getThumb() ;
                    }else if(bean.getObjectType() == 7){
                        type = 0 ;
                        url = "" ;
                    }else{
                        return;
                    }
                    WallpaperActivity.open(mContext,type,url,bean.getObjectId());

                }
            }
        });
        listView.initData();
    }


    @Override
    protected void handleArguments(Object... args) {
        super.handleArguments(args);
        // args[0] must be an int income type; it is stored after the base handling.
        incomeType = (int) args[0];
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears only the ranking-key entry; the records listed here are not put in the cache by
        // this view.
        VideoCacheManager.getInstance().removeVideos(rankingKey);

    }
}
