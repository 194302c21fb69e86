/*
 * Hosts four fixed top-level tabs in a ViewPager under a MagicIndicator title strip, and each tab
 * has its own page view type. init sets the titles first, because their count sizes everything
 * else. initPages then builds one container per title and a matching pages array, initIndicator
 * binds the strip and sets the pager adapter, and loadPage(0) builds the first page. Each later
 * page is built the first time the pager selects it, and pages, pageContainers and titles share
 * the same indices.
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
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class LitchiHomeView extends LazyLoadView {

    private ViewPager viewPager;
    private BaseView[] pages;
    private MagicIndicator indicator;
    private String[] titles = null;
    private List<FrameLayout> pageContainers;

    public LitchiHomeView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_mian_litchi_home;
    }

    @Override
    public void init() {
        // Four titles fix the tab, container and page counts, and loadPage's switch has one case
        // for each index from 0 to 3.
        titles = new String[]{
                "资讯", "视频", "省钱", "壁纸"
        };
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.container);
        // Must come first: it creates pageContainers and pages, which initIndicator's adapter and
        // loadPage both read.
        initPages();
        initIndicator();
        // The first page is built directly, because the pager does not report a selection for its
        // initial item 0.
        loadPage(0);
    }

    private void initPages() {
        pageContainers = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            pageContainers.add(frameLayout);
        }
        // One slot per container; a slot stays null until loadPage builds that page.
        pages = new BaseView[pageContainers.size()];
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
     * Builds a page view the first time its position is loaded and does nothing on later visits.
     * Each case creates its view in the container at that position, attaches it and subscribes it
     * to activity lifecycle events. Only the tabs at 0 and 2 also get onLazyLoad called right
     * away.
     */
    private void loadPage(int position) {
        BaseView view = pages[position];
        if (pageContainers == null) return;
        FrameLayout container = pageContainers.get(position);
        if (container == null) return;
        if (view == null) {
            switch (position) {
                case 0:
                    view = new NewsTabView(mContext, pageContainers.get(position));
                    view.addToParent();
                    view.subscribeActivityLifeCycle();
                    ((NewsTabView) view).onLazyLoad();
                    break;
                case 1:
                    view = new VideoCategoryView(mContext, pageContainers.get(position));
                    view.addToParent();
                    view.subscribeActivityLifeCycle();
                    break;
                case 2:
                    view = new GoodsTabView(mContext, pageContainers.get(position));
                    view.addToParent();
                    view.subscribeActivityLifeCycle();
                    ((GoodsTabView) view).onLazyLoad();
                    break;
                case 3:
                    view = new WallpaperView(mContext, pageContainers.get(position));
                    view.addToParent();
                    view.subscribeActivityLifeCycle();
                    break;
            }

            // Caching the view here is what makes later visits skip the switch.
            pages[position] = view;
        }

    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(ContextCompat.getColor(mContext, R.color.white));
                // The normal and selected colors are both white, so selecting a tab does not
                // change its color.
                titleView.setSelectedColor(ContextCompat.getColor(mContext, R.color.white));
                titleView.setTextSize(18);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewPager != null) {
                            // false jumps straight to the page with no smooth scroll;
                            // onPageSelected still fires and loads the page.
                            viewPager.setCurrentItem(index, false);
                        }
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, viewPager);
        // The adapter is set once the indicator is bound; the containers it shows already exist
        // because initPages ran first.
        viewPager.setAdapter(new FrameLayoutPagerAdapter(pageContainers));
    }
}
