/*
 * Hosts five tab pages behind a bottom bar and switches between them through mainSlePage, which is
 * reached both by tab clicks and by MainPageSle events posted on EventBus. main builds the page
 * containers and tabs, requests the server config, starts the IM client, registers for events and
 * shows tab 0. It then logs into IM if a user is already logged in, and starts the guide on the
 * first tab. Each page's view is made by createView on its first visit and kept in views, and
 * views that are LazyLoadView are told which one is current.
 */
package com.pelbelia.main.activity;

import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.UserManager;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.event.LoginSuccessEvent;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.R;
import com.pelbelia.main.custom.GuideManager;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.views.InviteUrlView;
import com.pelbelia.main.views.LazyLoadView;
import com.pelbelia.main.views.LitchiHomeView;
import com.pelbelia.main.views.MainMeView;
import com.pelbelia.main.views.MainMsgView;
import com.pelbelia.main.views.ShareUrlView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The start: a bottom tab bar over the main views, each built on its first selection.
 */
public class MainActivity extends AbsActivity {
    // The order is the page number of MainPageSle: 0 home, 1 share, 2 invite, 3 messages, 4 me.
    private static final String[] TAB_TITLES = {"首页", "分享", "邀请", "消息", "我的"};
    private final FrameLayout[] pages = new FrameLayout[TAB_TITLES.length];
    private final TextView[] tabs = new TextView[TAB_TITLES.length];
    /**
     * Slots stay null until a tab is first shown; a null left by createView's default case is
     * tried again on the next selection.
     */
    private final BaseView[] views = new BaseView[TAB_TITLES.length];

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void main() {
        ViewGroup content = findViewById(R.id.main_content);
        ViewGroup bar = findViewById(R.id.main_tabs);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            pages[i] = new FrameLayout(mContext);
            content.addView(pages[i], new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            tabs[i] = new TextView(mContext);
            tabs[i].setText(TAB_TITLES[i]);
            tabs[i].setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives every tab an equal share of the bar; -1 is MATCH_PARENT
            // height.
            bar.addView(tabs[i], new LinearLayout.LayoutParams(0, -1, 1));
            final int page = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks go through the same method as posted MainPageSle events, so both
                    // paths update pages and tabs alike.
                    mainSlePage(new MainPageSle(page));
                }
            });
        }
        // The server's config is fetched once the app starts and kept in UserManager.
        MainHttpUtil.getConfig(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // Only code 0 with at least one info element stores the config; any other reply
                // leaves the stored config as it was.
                if (code == 0 && info.length > 0) {
                    UserManager.getInstance().setConfig(info[0]);
                }
            }
        });
        ImManager.getInstance().initJMessage();
        // Registered before the first selection and kept until onDestroy unregisters it;
        // onMainPageSle and onLoginSuccessEvent run on the main thread.
        EventBus.getDefault().register(this);
        mainSlePage(new MainPageSle(0));
        // After the home tab is built, so that its news toolbar hears the unread count.
        if (UserManager.getInstance().isLogin()) {
            ImManager.getInstance().login(UserManager.getInstance().getUid());
        }
        // The guide highlights tabs[0], which exists only because the loop above has already run.
        GuideManager.create().showCircleGuide((ViewGroup) findViewById(android.R.id.content), this, tabs[0]);
    }

    /**
     * Builds the view of a tab. The other areas' tabs join here.
     */
    private BaseView createView(int index, ViewGroup parent) {
        switch (index) {
            case 0:
                return new LitchiHomeView(mContext, parent);
            case 1:
                return new ShareUrlView(mContext, parent);
            case 2:
                return new InviteUrlView(mContext, parent);
            case 3:
                return new MainMsgView(mContext, parent);
            case 4:
                return new MainMeView(mContext, parent);
            default:
                return null;
        }
    }

    /**
     * page.getPage() must be 0 to 4, the indexes of the arrays.
     */
    public void mainSlePage(MainPageSle page) {
        int index = page.getPage();
        for (int i = 0; i < pages.length; i++) {
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
            tabs[i].setTextColor(ContextCompat.getColor(mContext, i == index ? R.color.news_font_button_bg : R.color.gray1));
        }
        if (views[index] == null) {
            views[index] = createView(index, pages[index]);
            if (views[index] != null) {
                views[index].addToParent();
                views[index].subscribeActivityLifeCycle();
            }
        }
        // onLazyLoad is called on every selection of a lazy tab, including repeat selections of
        // the same tab.
        if (views[index] instanceof LazyLoadView) {
            ((LazyLoadView) views[index]).onLazyLoad();
        }
        // Afterwards only the selected lazy view is ready; for example, selecting 3 sets views[3]
        // ready and every other built lazy view not ready.
        for (int i = 0; i < views.length; i++) {
            if (views[i] instanceof LazyLoadView) {
                ((LazyLoadView) views[i]).setReady(i == index);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainPageSle(MainPageSle page) {
        mainSlePage(page);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent e) {
        ImManager.getInstance().login(UserManager.getInstance().getUid());
    }

    // The guide's last step comes when the screen is back after the highlighted news item.
    @Override
    protected void onPostResume() {
        super.onPostResume();
        GuideManager.create().showFinalGuide(this, null);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches the activity while it is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
