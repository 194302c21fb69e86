/*
 * Builds a tab strip of goods categories over a ViewPager, with one page per category fetched from
 * the server. init finds the pager and indicator, then requests the categories. A successful reply
 * is parsed and also stored in AppConfig under "goodsTitle"; an error or an unsuccessful code
 * falls back to that stored copy. Parsing fills the parallel title and id lists, builds empty
 * FrameLayout pages, the navigator and the pager adapter, and selects page 0. Each page's content
 * view is created only when that page is first selected, and is then cached.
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
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;

import java.util.ArrayList;
import java.util.List;

import lib.common.util.StringUtil;
import lib.common.util.StringUtil2;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsTabView extends LazyLoadView implements View.OnClickListener {
    private ViewPager pager;
    private MagicIndicator indicator;
    /**
     * These two lists run in parallel: titles.get(i) labels tab i, and titleIds.get(i) is the
     * category id its page loads. Both are only ever appended to, never cleared.
     */
    private List<String> titles = new ArrayList<>();
    private List<Integer> titleIds = new ArrayList<>();
    /**
     * Holds one container per tab, all created up front. pageViews has the same length and holds
     * null for a tab until that tab is first selected.
     */
    private List<FrameLayout> pages = null;
    private BaseView[] pageViews = null;

    public GoodsTabView(Context context, ViewGroup root) {
        super(context, root);
    }

    private void initPages() {
        pages = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            pages.add(frameLayout);
        }
        // Sized from pages, so index i in both arrays refers to the same tab.
        pageViews = new BaseView[pages.size()];
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires for swipes and for title clicks, and builds the page's view the first time
                // that page is reached.
                selectPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void selectPage(int position) {
        BaseView pageView = pageViews[position];
        int categoryId = titleIds.get(position);
        // A non-null entry means the page was built earlier, so revisiting a tab does nothing.
        if (pageView == null) {
            // Category id 0 gets a HomeView instead of a goods list. For example, titleIds [0, 7]
            // gives a HomeView at tab 0 and a GoodsListView for category 7 at tab 1.
            if (categoryId == 0) {
                HomeView homeView = new HomeView(context, pages.get(position));
                homeView.addToParent();
                homeView.subscribeActivityLifeCycle();
                // HomeView's lazy load is triggered at creation. The GoodsListView branch makes no
                // such call, because that view sends its own request from its constructor.
                homeView.onLazyLoad();
                pageView = homeView;
            } else {
                // The Integer id becomes the GoodsListView's userTag[0].
                pageView = new GoodsListView(context, pages.get(position), titleIds.get(position));
                pageView.addToParent();
                pageView.subscribeActivityLifeCycle();
            }

            pageViews[position] = pageView;
        }
    }

    /**
     * 分类
     */
    private void parseCategories(String content) {
        if (StringUtil2.isEmpty(content)) {
            return;
        }
        JSONArray array;
        JSONObject json = StringUtil.parseJson(content);
        // Accepts either an object whose "list" field holds the array, or a bare JSON array.
        if (json != null && !json.isNull("list")) {
            array = StringUtil.getJSONArray(json, "list");
        } else {
            array = StringUtil.parseArray(content);
        }
        int i = 0;
        // org.json's isNull returns true past the end of the array, so entries are read in order
        // until the first missing or null one. A three-entry array adds indices 0 to 2 and stops
        // at 3.
        while (true) {
            if (array.isNull(i)) {
                break;
            }
            JSONObject object = StringUtil.getJSONObject(array, i);
            String title = StringUtil.getString(object, "name");
            int categoryId = StringUtil.getInt(object, "id");
            titles.add(title);
            titleIds.add(categoryId);
            i++;
        }
        // With no categories, no pages, navigator or adapter are built, and the pager stays empty.
        if (titles.isEmpty()) {
            return;
        }
        // initPages must run first because initNavigator hands the pages list to the pager
        // adapter. selectPage(0) builds the first tab's view directly, since showing the initial
        // item raises no onPageSelected.
        initPages();
        initNavigator();
        selectPage(0);
    }

    private void loadCachedCategories() {
        parseCategories(AppConfig.getInstance().getStringValue("goodsTitle"));
    }

    private void requestCategories() {
        MainHttpUtil.getGoodsCategory(new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                loadCachedCategories();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    parseCategories(info[0]);
                    // The raw reply is cached only on a success code, for loadCachedCategories to
                    // read back after a later failure.
                    AppConfig.getInstance().setStringValue("goodsTitle", info[0]);
                } else {
                    loadCachedCategories();
                }
            }
        });
    }

    private void initNavigator() {
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setXOffset(DensityUtil.dp2px(5));
                indicator.setRoundRadius(DensityUtil.dp2px(2));
                indicator.setColors(ContextCompat.getColor(GoodsTabView.this.context, R.color.news_font_button_bg));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(GoodsTabView.this.context, R.color.gray1));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(GoodsTabView.this.context, R.color.news_font_button_bg));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pager != null) {
                            // index is this title's own position. The instant switch still raises
                            // onPageSelected when the tab changes, and that builds the page.
                            pager.setCurrentItem(index, false);
                        }
                    }
                });
                return simplePagerTitleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection callbacks to the
        // indicator, so the underline and title colours follow swipes.
        ViewPagerHelper.bind(indicator, pager);
        pager.setAdapter(new FrameLayoutPagerAdapter(pages));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_news_2;
    }

    @Override
    public void init() {
        pager = (ViewPager) findViewById(R.id.container);
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        requestCategories();
    }

    @Override
    public void onClick(View v) {
    }
}
