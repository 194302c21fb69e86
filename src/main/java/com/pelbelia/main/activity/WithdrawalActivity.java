/*
 * Runs the withdrawal screen, which turns a chosen preset amount into a cash-out request against a
 * bound account of type 1 or type 2. main registers for EventBus, then requests the withdrawal
 * config (amount presets and bindStatus), binds the views, and requests the bound accounts; both
 * HTTP callbacks later fill the amount buttons and the account area. On commit, submitWithdrawal
 * checks the balance, bindStatus and the bound account, then calls checkWithdrawBefore. A success
 * reply leads to showAccelerateDialog, and both of its choices end in requestWithdraw, directly or
 * after the reward video closes. A newly bound account reaches upData either directly from
 * bindNewAccount or as a posted EventBus event, and updates cashAccounts, the has*Account flags
 * and the pay view.
 */
package com.pelbelia.main.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.ads.BaiduAd;
import com.pelbelia.common.auth.AuthCallback;
import com.pelbelia.common.auth.AuthHelper;
import com.pelbelia.common.auth.AuthResult;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.http.JsonBean;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.DialogUtil;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.utils.MoneyFormatter;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.pelbelia.main.dialog.LookVideoCoinDialog;
import com.pelbelia.main.dialog.WithdrawNoticeDialog;
import com.pelbelia.main.bean.CashAccountBean;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.video.ad.RewardVideoAd;

import com.lzy.okgo.model.Response;

import lib.common.util.StringUtil;
import lib.common.util.StringUtil2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalActivity extends AbsActivity
        implements View.OnClickListener {

    /**
     * Entry point; balance is in hundredths (the same unit withdrawAmount uses) and is read back
     * from the "Balance" extra in setupViews.
     */
    public static void start(Context context, int balance) {
        Intent intent = DrawableUtil.newIntent(WithdrawalActivity.class);
        intent.putExtra("Balance", balance);
        context.startActivity(intent);
    }

    private RelativeLayout adContainer;
    private TextView balanceView;
    private RadioGroup amountGroupOne;
    private RadioGroup amountGroupTwo;
    private RadioGroup payTypeGroup;
    private TextView accountView;
    private ImageView payIconView;
    private TextView bindAccountView;
    /**
     * Balance in hundredths, defaulting to 0 when the extra is missing; it is compared against
     * withdrawAmount before anything is sent.
     */
    private int balance;
    /**
     * The two has*Account flags mirror whether cashAccounts holds an account of type 2 or type 1
     * and decide if the bind link is shown.
     */
    private boolean hasWeChatAccount;
    private boolean hasAliAccount;
    /**
     * true selects type 2 accounts and false selects type 1, so the screen starts on type 2.
     */
    private boolean isWeChatPay = true;
    /**
     * Filled by loadCashAccounts with at most one account per type, and appended to by upData.
     */
    private List<CashAccountBean> cashAccounts = new ArrayList<>();
    /**
     * Id of the checked amount button; its text is parsed again in submitWithdrawal and
     * requestWithdraw, so it must always name a button that exists.
     */
    private int selectedAmountId = R.id.withdrawal_rb_1;
    /**
     * 0 微信和支付宝都支持
     * 1 不支持支付宝
     * 2 不支持微信
     * 3 微信和支付宝都不支持
     */
    private int bindStatus;

    /**
     * Any HTTP error or non-zero code closes the screen, because withdrawing is impossible without
     * the account list.
     */
    private void loadCashAccounts() {
        MainHttpUtil.getCashAccountList(new HttpCallback() {
            @Override
            public void onError(Response<JsonBean> message) {
                super.onError(message);
                finish();
            }

            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (code == 0) {
                    boolean parseAli = true;
                    boolean parseWeChat = true;
                    List<CashAccountBean> accounts = JSON.parseArray(info[0], CashAccountBean.class);
                    // Keeps only the first account of each type; parseAli and parseWeChat flip to
                    // false after a match so later duplicates are skipped.
                    for (CashAccountBean data : accounts) {
                        if (data.getType() == 1 && parseAli) {
                            cashAccounts.add(data);
                            hasAliAccount = true;
                            parseAli = false;
                        } else if (data.getType() == 2 && parseWeChat) {
                            cashAccounts.add(data);
                            hasWeChatAccount = true;
                            parseWeChat = false;
                        }
                        if (!parseAli && !parseWeChat) {
                            // 如果微信和支付宝都解析完了， 跳出循环
                            break;
                        }
                    }
                    // Checking the type 2 button fires the payTypeGroup listener, which also
                    // resets isWeChatPay; the explicit updatePayView refreshes the view even if
                    // that button was already checked.
                    payTypeGroup.check(R.id.withdrawal_rb_we_chat);
                    updatePayView();
                } else {
                    ToastUtil.show(msg);
                    finish();
                }
            }
        });
    }

    private CashAccountBean getCurrentAccount() {
        return getAccountByType(isWeChatPay ? 2 : 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void main() {
        // Registered before any request so upData can receive accounts bound on another screen;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // Sent before the views are bound, so its callback depends on setupViews having already
        // found amountGroupOne and amountGroupTwo within this same main call.
        loadWithdrawConfig();
        initViews();
        setupViews();
        loadCashAccounts();
        // Runs before any account is loaded, so the type 2 view first appears with the bind link
        // visible.
        updatePayView();
    }

    private void loadWithdrawConfig() {
        MainHttpUtil.withdrawWay(this, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    JSONObject info0 = StringUtil.parseJson(info[0]);
                    int wxpay = StringUtil.getInt(info0, "");
                    int alipay = StringUtil.getInt(info0, "");
                    // A zero for a type means that type is disabled: both zero gives 3, only the
                    // type 1 value zero gives 1, and only the type 2 value zero gives 2.
                    if (alipay == 0 && wxpay == 0) {
                        bindStatus = 3;
                    } else if (alipay == 0 || wxpay == 0) {
                        if (alipay == 0) {
                            bindStatus = 1;
                        } else {
                            bindStatus = 2;
                        }
                    }
                    // Each element is an amount in hundredths. Indices 0–2 fill amountGroupOne,
                    // and index 3 and above fill amountGroupTwo at i - 3, so index 4 goes to child
                    // 1 of the second group.
                    JSONArray amounts = StringUtil.getJSONArray(info0, "type");
                    int i = 0;
                    // isNull is also true past the end of the array, which is what ends the loop.
                    while (!amounts.isNull(i)) {
                        try {
                            int value = amounts.getInt(i);
                            RadioButton button;
                            if (i < 3) {
                                button = (RadioButton) amountGroupOne.getChildAt(i);
                            } else {
                                button = (RadioButton) amountGroupTwo.getChildAt(i - 3);
                            }
                            // Converts hundredths to a display string with no trailing ".0": 500
                            // gives 5.0, and since that is not above valueInt 5, "5" is shown; 150
                            // gives 1.5, which is above 1, so "1.5" is shown.
                            float valueOfYuan = value / 100f;
                            String amountText;
                            int valueInt = (int) valueOfYuan;
                            if (valueOfYuan > valueInt) {
                                amountText = String.valueOf(valueOfYuan);
                            } else {
                                amountText = String.valueOf(valueInt);
                            }
                            setAmountButtonText(button, amountText);
                            i++;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ToastUtil.show(msg);
                    finish();
                }
            }
        });
    }

    private void bindRadioGroups() {
        amountGroupOne = findViewById(R.id.withdrawal_rg_1);
        amountGroupTwo = findViewById(R.id.withdrawal_rg_2);
        payTypeGroup = findViewById(R.id.withdrawal_rg_3);
        // The only place isWeChatPay follows the user's choice: any checked id other than the type
        // 2 button means type 1.
        payTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                isWeChatPay = checkedId == R.id.withdrawal_rb_we_chat;
                updatePayView();
            }
        });
    }

    private void initViews() {
        payIconView = findViewById(R.id.withdrawal_iv_pay_icon);
        accountView = findViewById(R.id.withdrawal_tv_account);
        // The six amount buttons are split across two RadioGroups, so the activity's own onClick
        // keeps a single selection across both.
        findViewById(R.id.withdrawal_rb_1).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_2).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_3).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_4).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_5).setOnClickListener(this);
        findViewById(R.id.withdrawal_rb_6).setOnClickListener(this);
        balanceView = findViewById(R.id.withdrawal_tv_balance);
        adContainer = findViewById(R.id.ad_content);

        // Called last because the banner needs adContainer to be found first.
        loadBannerAd();
    }

    private void loadBannerAd() {
        BaiduAd baiduAd = new BaiduAd(this);
        baiduAd.loadBanner(adContainer);
        baiduAd.layoutBanner();
    }

    /**
     * The withdrawal is sent from onAdClose, so it goes ahead whenever the ad closes; clicks on
     * the ad do nothing.
     */
    private void showVideoAd() {
        RewardVideoAd videoAd = new RewardVideoAd(this, UserManager.getInstance().getVideoAdId());
        videoAd.setListener(new RewardVideoAd.AdListener() {
            @Override
            public void onAdClose() {
                requestWithdraw();
            }

            @Override
            public void onAdClick() {
            }
        });
        videoAd.load();
    }

    private void setAmountButtonText(RadioButton button, String text) {
        SpannableString spannableString = new SpannableString(text);
        // Shrinks only the final character to half size; in "1.5" that is the "5". The text must
        // be non-empty, or the span start would be -1.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        button.setText(spannableString);
    }

    /**
     * Picks the view from isWeChatPay only; account presence is checked inside each show method.
     */
    private void updatePayView() {
        if (isWeChatPay) {
            showWeChatPayView();
        } else {
            showAliPayView();
        }
    }

    /**
     * Both buttons lead to requestWithdraw: cancel sends it immediately, and confirm sends it
     * after the reward video closes.
     */
    private void showAccelerateDialog() {
        DialogUtil.showConfirmDialog(WithdrawalActivity.this, "", "看广告加速提现"
                , true, new DialogUtil.ConfirmCallback() {
                    @Override
                    public void onCancelClick() {
                        requestWithdraw();
                    }

                    @Override
                    public void onConfirmClick(Dialog dialog, String content) {
                        showVideoAd();

                    }
                });
    }

    private void submitWithdrawal() {
        // Drops the last character of the button text and parses the rest as whole units, then
        // multiplies by 100 and truncates toward zero; "2.5" followed by a one-character suffix
        // gives 250.
        String amountStr = ((RadioButton) findViewById(selectedAmountId)).getText().toString().trim();
        float amountOfYuan = Float.valueOf(amountStr.substring(0, amountStr.length() - 1));
        int withdrawAmount = (int) (amountOfYuan * 100);
        // Checks happen in this order, so insufficient balance wins over an unsupported type; the
        // confirm action posts MainPageSle(0) and leaves this screen.
        if (withdrawAmount > balance) {
            DialogUtil.showSimpleDialog(this, "您余额不足，转发视频挣钱", new DialogUtil.SimpleCallback() {
                @Override
                public void onConfirmClick(Dialog dialog, String content) {
                    EventBus.getDefault().post(new MainPageSle(0));
                    finish();
                }
            });
            return;
        }
        // Type 2 is blocked by status 2 or 3 and type 1 by status 1 or 3, matching the bindStatus
        // table above.
        if ((isWeChatPay && (bindStatus == 2 || bindStatus == 3)) || (!isWeChatPay && (bindStatus == 1 || bindStatus == 3))) {
            showUnsupportedToast();
            return;
        }

        // Even with the type allowed, a bound account of that type is required before the server
        // is asked.
        if (getCurrentAccount() == null) {
            ToastUtil.show("没有绑定账号");
            return;
        }
        checkWithdrawBefore(withdrawAmount);

    }

    private void setupViews() {
        bindRadioGroups();
        initHeadView();

        findViewById(R.id.withdrawal_tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the web page for AppUrls.COPY_URL in MainWebViewActivity, passing the
                // built string under the "data" key.
                String webData = StringUtil.buildWebData("", AppUrls.COPY_URL);
                Bundle bundle = new Bundle();
                bundle.putString("data", webData);
                MainWebViewActivity.forward(mContext, bundle);
            }
        });

        findViewById(R.id.withdrawal_btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitWithdrawal();
            }
        });
        bindAccountView = findViewById(R.id.withdrawal_tv_bind_account);
        bindAccountView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding follows the same bindStatus rules as withdrawing. Type 2 binds in place
                // through bindNewAccount, while type 1 opens BindAliAccountActivity, whose result
                // can come back through the EventBus upData subscriber.
                if (isWeChatPay) {
                    if (bindStatus == 0 || bindStatus == 1) {
                        bindNewAccount();
                    } else {
                        showUnsupportedToast();
                    }
                } else {
                    if (bindStatus == 0 || bindStatus == 2) {
                        BindAliAccountActivity.forward(WithdrawalActivity.this);
                    } else {
                        showUnsupportedToast();
                    }
                }
            }
        });
        Intent intent = getIntent();
        if (null != intent) {
            balance = intent.getIntExtra("Balance", 0);
            balanceView.setText(MoneyFormatter.format(balance));
        }
    }

    private void requestWithdraw() {
        // Recomputes the amount from the selected button rather than receiving it, so the amount
        // selection at send time is what is submitted.
        String amountStr = ((RadioButton) findViewById(selectedAmountId)).getText().toString().trim();
        float amountOfYuan = Float.valueOf(amountStr.substring(0, amountStr.length() - 1));
        int withdrawAmount = (int) (amountOfYuan * 100);
        // A TreeMap keeps the parameter keys in sorted order ("accountid" before "money").
        Map<String, Object> paramsMap = new TreeMap<>();
        CashAccountBean account = getCurrentAccount();
        // The dialog is attached before the request and shown only when the reply is successful,
        // with the reply's "msg" text split into pieces.
        LookVideoCoinDialog lookVideoDialog = new LookVideoCoinDialog();
        lookVideoDialog.attach(this);
        paramsMap.put("accountid", account.getId());
        paramsMap.put("money", withdrawAmount);
        MainHttpUtil.getCash(paramsMap, this, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    JSONObject jsonObject = StringUtil.parseJson(info[0]);
                    String desc = StringUtil.getString(jsonObject, "msg");
                    String[] descArray = desc.split("");
                    lookVideoDialog.showWithTexts(getSupportFragmentManager(), descArray);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * 提现前发送的请求
     *
     * @param withdrawAmount 提现金额，单位：分
     */
    private void checkWithdrawBefore(final int withdrawAmount) {
        // An HTTP error closes the screen; other codes are handled in onSuccess.
        MainHttpUtil.withdrawBefore(withdrawAmount, new HttpCallback() {
            @Override
            public void onError(Response<JsonBean> message) {
                super.onError(message);
                finish();
            }

            /**
             * 成功时弹出看广告加速提现的弹窗
             * 10216 弹出提现提示弹窗
             */
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    showAccelerateDialog();
                } else if (code == 10216) {
                    WithdrawNoticeDialog noticeDialog = new WithdrawNoticeDialog();
                    // The amount is passed back in whole units as a string, so 250 becomes "2.5".
                    noticeDialog.bindData(
                            info[0],
                            withdrawAmount / 100f + ""
                    );
                    noticeDialog.show(getSupportFragmentManager(), "notice");
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }

    /**
     * Only reached when the chosen type is blocked, so the status is 1, 2 or 3 here.
     */
    private void showUnsupportedToast() {
        String bindMsg = "";
        switch (bindStatus) {
            case 1:
                bindMsg = "暂时不支持支付宝提现和绑定，请选择微信.";
                break;
            case 2:
                bindMsg = "暂时不支持微信提现和绑定，请选择支付宝.";
                break;
            case 3:
                bindMsg = "暂时不支持提现";
                break;
        }
        ToastUtil.show(bindMsg);
    }

    /**
     * Shows a loading dialog until the auth flow finishes. A non-null AuthResult is sent to the
     * server as a type 2 account, and the account the server returns goes through upData just as
     * an EventBus event would.
     */
    public void bindNewAccount() {
        final Dialog dialog = DialogUtil.loadingDialog(mContext);
        dialog.show();
        new AuthHelper().authorize("", new AuthCallback() {
            @Override
            public void onSuccess(Object data) {
                // A null result is ignored, leaving the screen unchanged apart from the dismissed
                // dialog.
                if (data != null) {
                    AuthResult authResult = (AuthResult) data;
                    Map<String, Object> paramsMap = new TreeMap<>();
                    paramsMap.put("name", authResult.getName());
                    paramsMap.put("account", authResult.getAccount());
                    paramsMap.put("type", 2);
                    MainHttpUtil.bindCashAccount(paramsMap, new HttpCallback() {
                        @Override
                        public void onSuccess(int code, String msg, String[] info) {
                            if (HttpCodeUtil.isSuccess(code)) {
                                if (!StringUtil2.isEmpty(info[0])) {
                                    CashAccountBean account = JSON.parseObject(info[0], CashAccountBean.class);
                                    upData(account);
                                    ToastUtil.show("");
                                }
                            } else {
                                ToastUtil.show(msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Shows the first type 1 account's user name and hides the bind link, or clears the name and
     * shows the link when there is none.
     */
    public void showAliPayView() {
        ImageLoader.display(DrawableUtil.getContext(), R.drawable.wb_ali_pay, payIconView);
        if (hasAliAccount) {
            CashAccountBean aliAccount = getAccountByType(1);
            accountView.setText(aliAccount.getUserName());
            bindAccountView.setVisibility(View.GONE);
        } else {
            accountView.setText("");
            bindAccountView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same as showAliPayView but for type 2, using the wb_we_chat_pay icon.
     */
    public void showWeChatPayView() {
        ImageLoader.display(DrawableUtil.getContext(), R.drawable.wb_we_chat_pay, payIconView);
        if (hasWeChatAccount) {
            CashAccountBean wxAccount = getAccountByType(2);
            accountView.setText(wxAccount.getUserName());
            bindAccountView.setVisibility(View.GONE);
        } else {
            accountView.setText("");
            bindAccountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected List<String> getCancelTag() {
        List<String> cancelTag = new ArrayList<>();
        cancelTag.add("AppCashSetAccount");
        cancelTag.add("AppCashSetCash");
        return cancelTag;
    }

    /**
     * Returns the first account of the given type in cashAccounts, or null if there is none; any
     * type other than 1 or 2 throws.
     */
    public CashAccountBean getAccountByType(int type) {
        CashAccountBean cashBean = null;
        if (1 == type) {
            for (CashAccountBean data : cashAccounts) {
                if (data.getType() == 1) {
                    cashBean = data;
                    break;
                }
            }
        } else if (2 == type) {

            for (CashAccountBean data : cashAccounts) {
                if (data.getType() == 2) {
                    cashBean = data;
                    break;
                }
            }
        } else {
            throw new RuntimeException("not type");
        }

        return cashBean;
    }

    /**
     * The left header button goes back, and the right one opens AppUrls.HELP_URL in
     * MainWebViewActivity.
     */
    public void initHeadView() {
        HeadView headView = findViewById(R.id.head);
        headView.setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View v) {
                WithdrawalActivity.this.onBackPressed();
            }

            @Override
            public void onRightClick(View v, CharSequence title) {
                String webData = StringUtil.buildWebData("", AppUrls.HELP_URL);
                Bundle bundle = new Bundle();
                bundle.putString("data", webData);
                MainWebViewActivity.forward(mContext, bundle);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Re-clicking the current amount does nothing.
        if (selectedAmountId == v.getId()) {
            return;
        }
        ((RadioButton) findViewById(selectedAmountId)).setChecked(false);
        amountGroupOne.check(v.getId());
        amountGroupTwo.check(v.getId());
        selectedAmountId = v.getId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Invoked on the main thread for posted CashAccountBean events, and directly from
     * bindNewAccount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upData(CashAccountBean account) {
        // Appends the new account, sets the flag for its type, and switches isWeChatPay to that
        // type so the refreshed view shows the new account; any type other than 2 is treated as
        // type 1.
        cashAccounts.add(account);
        if (account.getType() == 2) {
            hasWeChatAccount = true;
            isWeChatPay = true;
        } else {
            hasAliAccount = true;
            isWeChatPay = false;
        }
        updatePayView();
    }
}
