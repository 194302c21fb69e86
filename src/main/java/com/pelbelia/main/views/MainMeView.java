/*
 * Shows the signed-in user's profile, invite code and profit figures, fetched over HTTP, and opens
 * other screens from its menu entries. Loading starts in the constructor through onLazyLoad. init
 * binds the banner, the text views and the click listeners, in that order. platformId records the
 * uid whose data was last requested. onLazyLoad and onResume compare it with the current uid: they
 * reload everything after a change of user, and otherwise refresh only the profit figures.
 * showProfit caches the withdrawable amount in withdrawMoney, and both withdrawal entries hand
 * that value to the withdrawal screen.
 */
package com.pelbelia.main.views;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.utils.MoneyFormatter;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.IncomeDetailActivity;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.activity.MyUploadActivity;
import com.pelbelia.main.activity.SettingActivity;
import com.pelbelia.main.activity.SharePrenticeActivity;
import com.pelbelia.main.activity.WithdrawalActivity;
import com.pelbelia.main.bean.AllProfit;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.web.WebForwardData;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import lib.common.util.StringUtil;
import lib.common.util.StringUtil2;

/**
 * 我的
 */

public class MainMeView extends LazyLoadView implements View.OnClickListener {

    private ImageView headPortrait;
    private TextView nicknameView;
    private TextView allProfitView;
    private TextView todayProfitView;
    private TextView meIdView;
    /**
     * Hidden when the profit response carries teacher id 0, otherwise shows that id.
     */
    private TextView superIdView;
    /**
     * Shown only for users whose agent level is above zero.
     */
    private TextView proxyView;
    private ImageView bannerView;
    /**
     * 平台id
     */
    private String platformId;
    /**
     * 邀请码
     */
    private String inviteCode;

    //可提取金额
    private int withdrawMoney;

    public MainMeView(Context context, ViewGroup parentView) {
        super(context, parentView);
        // Requests start here, so they can return before init has bound the views.
        onLazyLoad();
    }

    /**
     * 复制邀请码
     */
    private void copyInviteCode() {
        // Copies the value stored by loadInvitation; until that request succeeds the field still
        // holds its initial null.
        ToastUtil.copyAndToast(inviteCode, "邀请码复制成功，快去分享给好友吧");
    }

    /**
     * 构建网页标题和地址的Bundle
     */
    private Bundle buildWebBundle(String title, String url) {
        // The combined title and url string is put under the key "data" for the web screen.
        String json = StringUtil.buildWebData(title, url);
        Bundle bundle = new Bundle();
        bundle.putString("data", json);
        return bundle;
    }

    /**
     * 获取邀请码
     */
    private void loadInvitation() {
        MainHttpUtil.getInvitation(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    try {
                        // Arrays.toString joins the elements as "[a, b]", which parses as a JSON
                        // array when each element is an object; e.g. info {"{\"code\":\"X1\"}"}
                        // becomes [{"code":"X1"}] and inviteCode becomes "X1".
                        JSONArray array = new JSONArray(Arrays.toString(info));
                        JSONObject object = array.getJSONObject(0);
                        inviteCode = object.getString("code");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 获取盈利数据
     */
    private void loadProfit() {
        MainHttpUtil.getProfitAll(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The length check guarantees info[0] exists; only that first element is parsed as
                // AllProfit.
                if (HttpCodeUtil.isSuccess(code) && info.length >= 1) {
                    showProfit(JSON.parseObject(info[0], AllProfit.class));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_main_me_new;
    }

    @Override
    public void init() {
        // initViews must run before initMenuClicks, because initMenuClicks attaches a listener to
        // meIdView.
        initBanner();
        initViews();
        initMenuClicks();
    }

    private void initBanner() {
        bannerView = (ImageView) findViewById(R.id.main_me_banner);
        // The banner shows a bundled drawable; tapping it asks MainActivity to switch pages in
        // onClick.
        ImageLoader.display(mContext, R.drawable.main_me_banner, bannerView);
        bannerView.setOnClickListener(this);
    }

    private void initMenuClicks() {
        findViewById(R.id.menu_item_miv1).setOnClickListener(this);
        findViewById(R.id.menu_item_miv2).setOnClickListener(this);
        findViewById(R.id.menu_item_miv4).setOnClickListener(this);
        findViewById(R.id.menu_item_miv5).setOnClickListener(this);
        findViewById(R.id.main_me_ll_income2).setOnClickListener(this);
        findViewById(R.id.main_me_ll_income3).setOnClickListener(this);
        findViewById(R.id.menu_item_miv6).setOnClickListener(this);
        findViewById(R.id.menu_item_miv7).setOnClickListener(this);
        findViewById(R.id.menu_item_miv8).setOnClickListener(this);
        findViewById(R.id.menu_item_miv9).setOnClickListener(this);
        findViewById(R.id.mainWithdrawal).setOnClickListener(this);
        findViewById(R.id.toDetail).setOnClickListener(this);
        meIdView.setOnClickListener(this);
    }


    private void initViews() {
        headPortrait = (ImageView) findViewById(R.id.main_me_iv_head_portrait);
        nicknameView = (TextView) findViewById(R.id.main_me_iv_nickname);
        allProfitView = (TextView) findViewById(R.id.main_me_tv_all_profit);
        todayProfitView = (TextView) findViewById(R.id.main_me_tv_today_profit);
        meIdView = (TextView) findViewById(R.id.main_me_tv_me_id);
        superIdView = (TextView) findViewById(R.id.main_me_tv_super_id);
        proxyView = (TextView) findViewById(R.id.main_me_tv_proxy);
    }

    private void showUserInfo(UserBean userBean) {
        if (headPortrait != null) {
            ImageLoader.display(mContext, userBean.getAvatar(), headPortrait);
        }
        if (nicknameView != null) {
            nicknameView.setText(userBean.getUserNiceName());
        }
        if (userBean.getAgentLevel() > 0) {
            proxyView.setVisibility(View.VISIBLE);
        } else {
            proxyView.setVisibility(View.GONE);
        }
        // Uses the platformId that onLazyLoad set before it sent this request.
        meIdView.setText("平台ID:" + platformId);
    }

    private void showProfit(AllProfit allProfit) {
        allProfitView.setText(MoneyFormatter.format(allProfit.getTotalProfit()));
        todayProfitView.setText(MoneyFormatter.format(allProfit.getTodayProfit()));
        // Kept for the withdrawal screen; it stays 0, the int default, until the first profit
        // response.
        withdrawMoney = allProfit.getMoney();
        // For example, teacherId 1234 shows "师傅ID:1234", while 0 hides the line.
        if (allProfit.getTeacherId() == 0) {
            superIdView.setVisibility(View.GONE);
        } else {
            superIdView.setVisibility(View.VISIBLE);
            superIdView.setText("师傅ID:" + allProfit.getTeacherId());
        }
    }

    @Override
    public void onLazyLoad() {
        // The comparison runs before platformId is overwritten; on the first call platformId is
        // null, so String.equals returns false and sameUser is false.
        boolean sameUser = UserManager.getInstance().getUid().equals(platformId);
        platformId = UserManager.getInstance().getUid();
        // The user home request is sent on every call, even for the same user.
        MainHttpUtil.getUserHome(new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    showUserInfo(JSON.parseObject(info[0], UserBean.class));
                }
            }
        });
        // For the same uid with an invite code already held, only the home info is refreshed; e.g.
        // a second call with code "X1" returns here.
        if (sameUser && !StringUtil2.isEmpty(inviteCode)) {
            return;
        }
        loadInvitation();
        loadProfit();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isReady()) {
            // A different uid since the last load triggers a full reload; otherwise only the
            // profit numbers are fetched again.
            if (!platformId.equals(UserManager.getInstance().getUid())) {
                onLazyLoad();
            } else {
                loadProfit();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setReady(boolean ready) {
        super.setReady(ready);
        // Profit is reloaded each time the view becomes ready.
        if (ready) {
            loadProfit();
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.menu_item_miv1) {
            SharePrenticeActivity.start(mContext, true);

        } else if (i == R.id.menu_item_miv2) {
            MainWebViewActivity.forward(mContext, WebForwardData.defaultOpen("平台教程", AppUrls.PLATFORM_TUTORIAL_URL));

        } else if (i == R.id.main_me_ll_detail) {
            MainWebViewActivity.forward(mContext, WebForwardData.defaultOpen("平台教程", AppUrls.PLATFORM_TUTORIAL_URL));

        } else if (i == R.id.main_me_ll_detail) {
            IncomeDetailActivity.forward(mContext);

        } else if (i == R.id.main_me_ll_withdraw) {
            // Passes the amount last stored by showProfit.
            WithdrawalActivity.start(mContext, withdrawMoney);

        } else if (i == R.id.main_me_ll_income2 || i == R.id.main_me_ll_income3) {
            // the income entries have no action

        } else if (i == R.id.main_me_tv_me_id) {
            copyInviteCode();

        } else if (i == R.id.menu_item_miv4) {
            MainWebViewActivity.forward(mContext, buildWebBundle("常见问题", AppUrls.FAQ_URL));

        } else if (i == R.id.menu_item_miv5) {
            MyUploadActivity.start(mContext);

        } else if (i == R.id.menu_item_miv6) {
            MainWebViewActivity.forward(mContext, buildWebBundle("我要反馈", AppUrls.FEEDBACK_URL));

        } else if (i == R.id.menu_item_miv7) {
            SettingActivity.forward(mContext);

        } else if (i == R.id.menu_item_miv8) {
            MainWebViewActivity.forward(mContext, buildWebBundle("", AppUrls.UNTITLED_PAGE_URL));

        } else if (i == R.id.mainWithdrawal) {
            WithdrawalActivity.start(mContext, withdrawMoney);

        } else if (i == R.id.toDetail) {
            IncomeDetailActivity.forward(mContext);

        } else if (i == R.id.main_me_banner) {
            // The page switch happens only when the view is hosted by MainActivity; otherwise the
            // tap does nothing.
            if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).mainSlePage(new MainPageSle(1));
            }

        } else if (i == R.id.menu_item_miv9) {
            MainWebViewActivity.forward(mContext, buildWebBundle("客服", AppUrls.CUSTOMER_SERVICE_URL));

        }
    }
}
