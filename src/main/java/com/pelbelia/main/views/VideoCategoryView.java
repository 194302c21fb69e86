/*
 * Fetches the full list of video categories from the server and, once it arrives, builds a tabbed
 * pager with one VideoListView per category. init only finds the views and starts the request.
 * Everything else happens in the success callback, in the order initPages, initIndicator,
 * loadPage(0), and until then the pager has no adapter and childViews is null. videoTypes,
 * pageContainers and childViews share the same indices, and each page is created the first time it
 * is loaded.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbelia.common.adapter.FrameLayoutPagerAdapter;
import com.pelbelia.common.custom.ScaleTransitionPagerTitleView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.bean.VideoTypeBean;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class VideoCategoryView extends BaseView {
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Filled by the success callback; its size sets both the page count and the tab count.
     */
    private List<VideoTypeBean> videoTypes = new ArrayList<>();
    private List<FrameLayout> pageContainers = new ArrayList<>();
    /**
     * Null until initPages runs, and sized to match pageContainers.
     */
    private BaseView[] childViews;

    public VideoCategoryView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_wallpaper;
    }

    @Override
    public void init() {
        // Both ids come from the view_wallpaper layout that this view inflates.
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.container);
        loadVideoTypes();
    }

    public void loadVideoTypes() {
        MainHttpUtil.getVideoCategoryAll(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // info[0] holds the JSON array of categories. An empty result returns before any
                // page or tab is built, which leaves the pager without an adapter.
                videoTypes.addAll(JSON.parseArray(info[0], VideoTypeBean.class));
                if (videoTypes.isEmpty()) {
                    return;
                }
                // initPages must come first because initIndicator's adapter and loadPage both read
                // the containers and childViews that it creates.
                initPages();
                initIndicator();
                loadPage(0);
            }
        });
    }

    private void initPages() {
        for (int i = 0; i < videoTypes.size(); i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainers.add(frameLayout);
        }
        childViews = new BaseView[pageContainers.size()];
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                loadPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Builds the VideoListView for a position the first time it is loaded and does nothing on
     * later visits. No onLazyLoad call is needed, because VideoListView starts its own first load
     * in init.
     */
    private void loadPage(int position) {
        BaseView view = childViews[position];
        if (pageContainers == null) return;
        FrameLayout container = pageContainers.get(position);
        if (container == null) return;
        if (view == null) {
            // The category's id is passed as the first extra argument, which VideoListView reads
            // as its typeId.
            view = new VideoListView(mContext,pageContainers.get(position),videoTypes.get(position).getId());
            view.addToParent();
            view.subscribeActivityLifeCycle();
            childViews[position] = view;
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return videoTypes.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                // The underline is inset 5dp from each end, has 2dp rounded corners and uses the
                // same color as a selected title.
                indicator.setXOffset(DensityUtil.dp2px(5));
                indicator.setRoundRadius(DensityUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext,R.color.news_font_button_bg));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(videoTypes.get(index).getTitle());
                titleView.setNormalColor(ContextCompat.getColor(mContext,R.color.gray1));
                // Titles are gray until selected and then take the accent color that the underline
                // also uses.
                titleView.setSelectedColor(ContextCompat.getColor(mContext,R.color.news_font_button_bg));
                titleView.setTextSize(14);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            // false jumps straight to the page with no smooth scroll;
                            // onPageSelected still fires and builds the page.
                            viewPager.setCurrentItem(index, false);
                        }

                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // Set last, after the containers are built and the indicator is bound, so the pager shows
        // one container per category.
        viewPager.setAdapter(new FrameLayoutPagerAdapter(pageContainers));
    }
}
