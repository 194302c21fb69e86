/*
 * Builds the news screen: a toolbar with search and message actions, a dismissible tutorial
 * banner, and a tab strip of news categories over a ViewPager with one NewsInfoView per category.
 * init wires the toolbar, registers with EventBus, requests the categories and sets up the banner.
 * A successful category reply is parsed and stored in AppConfig under "newsIndicator"; an error or
 * an unsuccessful code reads that stored copy instead. Parsing fills parallel title and id lists,
 * then builds the pages, navigator and adapter, and selects tab 0. Each tab's NewsInfoView is
 * created on first selection and then cached.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbelia.common.AppUrls;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.adapter.FrameLayoutPagerAdapter;
import com.pelbelia.common.custom.ScaleTransitionPagerTitleView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.AppConfig;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.jpush.event.ImUnReadCountEvent;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.LoginActivity;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.activity.MyMessageActivity;
import com.pelbelia.main.activity.SearchArticleActivity;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.web.WebForwardData;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class NewsTabView extends LazyLoadView implements View.OnClickListener {
    private ViewPager pager;
    private MagicIndicator indicator;
    /**
     * Kept as a field because onImUnReadCountEvent changes a menu icon after init has finished.
     */
    private Toolbar toolbar;
    /**
     * These lists are appended in category order: titles.get(i) is tab i's label, and
     * titleIds.get(i) is the category id passed to its NewsInfoView.
     */
    private List<String> titles = new ArrayList<>();
    private List<Integer> titleIds = new ArrayList<>();
    private List<FrameLayout> pages = null;
    /**
     * Same length as pages. An entry stays null until its tab is first selected.
     */
    private BaseView[] pageViews = null;

    public NewsTabView(Context context, ViewGroup root) {
        super(context, root);
    }

    private void initPages() {
        pages = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            FrameLayout fl = new FrameLayout(context);
            fl.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pages.add(fl);
        }
        pageViews = new BaseView[pages.size()];
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Both swipes and tab clicks arrive here, creating the page's view on the first
                // visit.
                selectPage(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void selectPage(int position) {
        BaseView pageView = pageViews[position];
        // Revisits find the cached view and do nothing. For example, selecting tab 2, then 0, then
        // 2 creates tab 2's view only once.
        if (pageView == null) {
            // The category id becomes the NewsInfoView's userTag[0].
            pageView = new NewsInfoView(context, pages.get(position), titleIds.get(position));
            pageView.addToParent();
            pageView.subscribeActivityLifeCycle();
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
        // Unlike the goods tabs, only an object with a "list" array is read here.
        JSONArray array = StringUtil.getJSONArray(StringUtil.parseJson(content), "list");
        int i = 0;
        // isNull returns true past the end of the array, so entries are read in order until the
        // first absent or null one. Five entries add indices 0 to 4.
        while (true) {
            if (array.isNull(i)) {
                break;
            }
            JSONObject object = StringUtil.getJSONObject(array, i);
            String title = StringUtil.getString(object, "name");
            int classId = StringUtil.getInt(object, "id");
            titles.add(title);
            titleIds.add(classId);
            i++;
        }
        // An empty category list leaves the pager with no pages and no adapter.
        if (titles.isEmpty()) {
            return;
        }
        // initPages must come first because the pager adapter takes the pages list. Tab 0's view
        // is built directly, since the initial page raises no onPageSelected.
        initPages();
        initNavigator();
        selectPage(0);
    }

    private void loadCachedCategories() {
        String content = AppConfig.getInstance().getStringValue("newsIndicator");
        parseCategories(content);
    }

    private void requestCategories() {
        MainHttpUtil.getCategory(new HttpCallback() {
            @Override
            public void onError() {
                super.onError();
                loadCachedCategories();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    parseCategories(info[0]);
                    // Stored only on a success code, becoming the fallback for later failures.
                    AppConfig.getInstance().setStringValue("newsIndicator", info[0]);
                } else {
                    loadCachedCategories();
                }
            }
        });
    }

    private void initBanner() {
        View bannerView = findViewById(R.id.main_double12_iv);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the platform tutorial URL in the in-app web activity, under that title.
                MainWebViewActivity.forward(context, WebForwardData.defaultOpen("平台教程", AppUrls.PLATFORM_TUTORIAL_URL));
            }
        });
        findViewById(R.id.main_double12_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the close button and the banner together. Nothing in this view shows them
                // again.
                v.setVisibility(View.GONE);
                bannerView.setVisibility(View.GONE);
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
                indicator.setColors(ContextCompat.getColor(NewsTabView.this.context, R.color.news_font_button_bg));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(ContextCompat.getColor(NewsTabView.this.context, R.color.gray1));
                titleView.setSelectedColor(ContextCompat.getColor(NewsTabView.this.context, R.color.news_font_button_bg));
                titleView.setTextSize(14);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (pager != null) {
                            // index is this title's own position. The instant switch raises
                            // onPageSelected when the tab changes.
                            pager.setCurrentItem(index, false);
                        }
                    }
                });
                return titleView;
            }
        });

        indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(indicator, pager);
        pager.setAdapter(new FrameLayoutPagerAdapter(pages));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_news;
    }

    @Override
    public void init() {
        pager = (ViewPager) findViewById(R.id.container);
        indicator = (MagicIndicator) findViewById(R.id.indicator);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The menu must be inflated before onImUnReadCountEvent reads its item at index 1.
        toolbar.inflateMenu(R.menu.main_menu);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.menu_search) {
                    SearchArticleActivity.forward(context);
                } else {
                    // Any item other than search is handled as the message action. Opening
                    // messages resets the icon to the plain one, and onImUnReadCountEvent swaps it
                    // back when the unread count is positive.
                    if (UserManager.getInstance().isLogin()) {
                        item.setIcon(DrawableUtil.getDrawable(R.drawable.news_message));
                        MyMessageActivity.forward(context);
                    } else {
                        // Logged-out users are sent to login instead, and the icon is left as it
                        // is.
                        LoginActivity.forward(context);
                    }
                }
                // Returning false reports the click as not consumed, although the handling above
                // has already run.
                return false;
            }
        });

        // Registered after the toolbar is set up, since the unread-count handler uses it.
        EventBus.getDefault().register(this);

        requestCategories();
        initBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImUnReadCountEvent(ImUnReadCountEvent e) {
        // Only a positive count changes the icon. A count of zero leaves whichever icon is
        // current, so the plain icon comes back only through a menu click.
        if (e.getUnReadCount() > 0) {
            toolbar.getMenu().getItem(1).setIcon(DrawableUtil.getDrawable(R.drawable.news_message2));
        }
    }
}
