/*
 * Shows wallpaper categories as tabs above a pager. init finds the indicator and pager, then
 * requests category page 0. The success callback replaces titles, builds one full-size FrameLayout
 * holder per title, wires the tab strip and adapter, and builds the first page. Page content is a
 * WallpaperView2 created the first time its position is built and kept in pageViews, so returning
 * to a tab reuses it. titles, pageLayouts and pageViews are matched by position.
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
import com.pelbelia.main.bean.WallpaperTitleBean;
import com.pelbelia.main.http.MainHttpUtil;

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

public class WallpaperView extends BaseView {
    private List<WallpaperTitleBean> titles = new ArrayList<>();
    private List<FrameLayout> pageLayouts = new ArrayList<>();
    /**
     * One slot per holder. A slot stays null until createPage builds that position.
     */
    private BaseView[] pageViews;
    private MagicIndicator indicator;
    private ViewPager viewPager;

    @Override
    protected int getLayoutId() {
        return R.layout.view_wallpaper;
    }

    public WallpaperView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void init() {
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.container);
        loadFirstTitles();
    }

    public void loadFirstTitles() {
        loadTitles(0);
    }

    /**
     * No pages appear until the request succeeds, because all setup runs in onSuccess.
     */
    public void loadTitles(int page) {
        MainHttpUtil.wallpaperTitle(page, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // info[0] holds the JSON list of categories. The parsed list replaces titles.
                titles = JSON.parseArray(info[0], WallpaperTitleBean.class);
                // Order matters: initPages creates the holders and pageViews that createPage
                // reads. createPage(0) is needed because the pager does not call onPageSelected
                // for the page already current when the adapter is set.
                initPages();
                initIndicator();
                createPage(0);
            }
        });
    }

    private void initPages() {
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout pageLayout = new FrameLayout(mContext);
            // Each holder fills the pager in both directions.
            pageLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageLayouts.add(pageLayout);
        }
        // Sized from pageLayouts, so each holder gets a slot, all null at first.
        pageViews = new BaseView[pageLayouts.size()];
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swiping to page 2 builds its view on the first visit. Later visits find it in
                // pageViews and do nothing.
                createPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void createPage(int position) {
        // Rejects positions outside the slot array, such as -1, or 3 when there are three
        // categories.
        if (position < 0 || position >= pageViews.length) {
            return;
        }
        BaseView pageView = pageViews[position];
        if (pageLayouts == null) {
            return;
        }
        if (pageLayouts.get(position) == null) {
            return;
        }
        // Only the first call for a position constructs the view. The view is added into that
        // position's holder, shown, then stored, so later calls skip it.
        if (pageView == null) {
            pageView = new WallpaperView2(mContext, pageLayouts.get(position),titles.get(position));
            pageView.addToParent();
            pageView.show();
            pageViews[position] = pageView;
        }
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, so each tab lines up with the pager holder built
                // for the same title.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtil.dp2px(5));
                indicator.setRoundRadius(DensityUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(mContext, R.color.news_font_button_bg));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTitle = new ScaleTransitionPagerTitleView(context);
                // index is the pager position, so each tab shows the name of the category whose
                // page it selects.
                scaleTitle.setText(titles.get(index).getName());
                scaleTitle.setNormalColor(ContextCompat.getColor(mContext, R.color.gray1));
                scaleTitle.setSelectedColor(ContextCompat.getColor(mContext, R.color.news_font_button_bg));
                scaleTitle.setTextSize(14);
                scaleTitle.getPaint().setFakeBoldText(true);
                scaleTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            // false jumps to the page without the scroll animation. onPageSelected
                            // still fires when the page changes and builds the page if needed.
                            viewPager.setCurrentItem(index, false);
                        }
                    }
                });
                return scaleTitle;
            }
        });
        indicator.setNavigator(commonNavigator);
        // bind makes the pager's scroll and selection events move the tab strip. The adapter then
        // hands the holders to the pager.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(new FrameLayoutPagerAdapter(pageLayouts));
    }
}
