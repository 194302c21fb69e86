/*
 * Shows a tabbed pager of video categories in which each page holds a HomeVideoListView for one
 * category id. init first reads the saved categories, or falls back to default tab titles, then
 * builds one empty FrameLayout per page, gives them to the pager and binds the MagicIndicator tab
 * strip to it. Page views are not built in init: loadPage creates one the first time its page is
 * loaded, either from onLazyLoad for the current page or from the page-change listener.
 * pageContainers, pages and typeIds share the same index, so page i's container, view and category
 * id line up.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelbelia.common.adapter.FrameLayoutPagerAdapter;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.main.R;
import com.pelbelia.video.bean.VideoTypeBean;
import com.alibaba.fastjson.JSON;
import lib.common.util.StringUtil2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeView extends LazyLoadView {

    private ViewPager viewPager;
    /**
     * A null slot means that page's view has not been built yet. The array stays null until the
     * end of init, and loadPage checks for that.
     */
    private LazyLoadView[] pages;
    /**
     * Replaced by loadTypes when saved categories exist.
     */
    private int pageCount = 5;
    /**
     * Page i loads category typeIds[i]. These ids are replaced together with titles and pageCount
     * when saved categories exist.
     */
    private int[] typeIds = {1, 2, 3, 4, 5};
    /**
     * One full-size FrameLayout per page, in page order; each HomeVideoListView is added into the
     * container at its own index.
     */
    private List<FrameLayout> pageContainers;
    private MagicIndicator indicator;
    /**
     * Stays null until loadTypes runs at the start of init; the tab adapter reads it for both the
     * tab count and each label.
     */
    private String[] titles = null;

    public HomeView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_home;
    }

    @Override
    public void init() {
        // Must run first, because it can change pageCount and typeIds, which size the containers
        // and pages below.
        loadTypes();
        pageContainers = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pageContainers.add(frameLayout);
        }
        viewPager = (ViewPager) findViewById(R.id.homeViewPager);
        if (pageCount > 1) {
            // Keeps every other page attached offscreen, so with 5 pages the limit is 4. The guard
            // skips the call when there is a single page.
            viewPager.setOffscreenPageLimit(pageCount - 1);
        }
        viewPager.setAdapter(new FrameLayoutPagerAdapter(pageContainers));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selection drives loading, so a swipe or a tab tap builds a page's view on its
                // first visit.
                selectPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        indicator = (MagicIndicator) findViewById(R.id.indicator);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows titles, while the page count follows pageCount. With the
                // default titles, the resource array needs pageCount entries.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No underline is drawn; the selected tab shows only through the title color and
                // size changes below.
                return null;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);
                titleView.setContentView(R.layout.indicator_main_home_video);
                final TextView titleText = titleView.findViewById(R.id.title);
                titleText.setText(titles[index]);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int i, int i1) {
                        // A deselected tab is gray at 12sp and a selected one is highlighted at
                        // 14sp, so moving between tabs swaps these two styles.
                        titleText.setTextColor(ContextCompat.getColor(mContext, R.color.gray1));
                        titleText.setTextSize(12);
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onSelected(int i, int i1) {
                        titleText.setTextColor(DrawableUtil.getColor(R.color.news_font_button_bg));
                        titleText.setTextSize(14);
                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the pager, which fires onPageSelected and so loads the tapped
                        // page.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding makes the tab strip follow the pager's scrolling and selection.
        ViewPagerHelper.bind(indicator, viewPager);

        // Created last: until this line runs loadPage returns early, so a selection event during
        // setup builds nothing.
        pages = new LazyLoadView[pageCount];
    }

    public void reset() {
    }

    @Override
    public void onLazyLoad() {
        if (viewPager != null) {
            loadPage(viewPager.getCurrentItem());
        }
    }

    /**
     * Builds the page view on first use, then calls onLazyLoad on it, so a page that is selected
     * again gets onLazyLoad again on its existing view. It returns without doing anything if init
     * has not run or the position has no container.
     */
    private void loadPage(int position) {
        if (pages == null) {
            return;
        }
        LazyLoadView vpView = pages[position];
        if (vpView == null) {
            if (pageContainers == null || position >= pageContainers.size()) {
                return;
            }
            FrameLayout vpViewParent = pageContainers.get(position);
            if (vpViewParent == null) {
                return;
            }
            // The category id comes from typeIds at the same index; with the defaults, page 2
            // loads category 3.
            vpView = new HomeVideoListView(mContext, vpViewParent, typeIds[position]);
            pages[position] = vpView;
            vpView.addToParent();
            vpView.subscribeActivityLifeCycle();
        }
        vpView.onLazyLoad();
        pages[position] = vpView;
    }

    /**
     * Marks only the selected page as ready and every other built page as not ready: selecting 1
     * with pages 0 and 1 built gives page 0 false and page 1 true.
     */
    private void selectPage(int position) {
        loadPage(position);
        int len = pages.length;
        for (int i = 0; i < len; i++) {
            LazyLoadView vpView = pages[i];
            if (vpView != null) {
                vpView.setReady(position == i);
            }
        }
    }

    @Override
    public void setReady(boolean ready) {
        super.setReady(ready);
        if (pages == null || viewPager == null) {
            return;
        }
        int curIndex = viewPager.getCurrentItem();
        pages[curIndex].setReady(ready);
    }


    /**
     * 读取已保存的视频分类，没有时使用默认标题
     */
    private void loadTypes() {

        // The saved categories are a JSON array stored under the "VideoItemType" key.
        String videoType = AppConfig.getInstance().getStringValue("VideoItemType");
        if (!StringUtil2.isEmpty(videoType)) {

            // Each entry supplies a title and an id at the same index, and pageCount becomes the
            // entry count, so three saved entries give three tabs and three pages.
            List<VideoTypeBean> videoTypeBeans = JSON.parseArray(videoType, VideoTypeBean.class);
            String[] savedTitles = new String[videoTypeBeans.size()];
            int[] ids = new int[videoTypeBeans.size()];
            for (int i = 0; i < videoTypeBeans.size(); i++) {
                savedTitles[i] = videoTypeBeans.get(i).getTitle();
                ids[i] = videoTypeBeans.get(i).getId();
            }
            titles = savedTitles;
            typeIds = ids;
            pageCount = videoTypeBeans.size();

        }else {
            // On this path typeIds and pageCount keep their defaults.
            titles = DrawableUtil.getStringArray(R.array.home_teb_text);

        }

    }
}
