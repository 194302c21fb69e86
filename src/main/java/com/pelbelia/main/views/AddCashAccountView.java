/*
 * Shows a form for adding a withdrawal account of type 1 (ali fields), 2 (wx, via authorization)
 * or 3 (bank card fields). cashType holds the selected type. It starts at 1, only the type popup
 * changes it, and it decides which input group is visible and which fields submitAccount reads. A
 * click on the root closes the form, the chooser button opens the popup, and the confirm button
 * submits. Submitting hides the form and calls MainHttpUtil.addCashAccount, whose shared callback
 * hands the parsed CashAccountBean to the hosting CashActivity.
 */
package com.pelbelia.main.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelbelia.common.UserManager;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.auth.AuthCallback;
import com.pelbelia.common.auth.AuthHelper;
import com.pelbelia.common.auth.AuthResult;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.DialogUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.BaseView;
import com.pelbelia.main.R;
import com.pelbelia.main.activity.CashActivity;
import com.pelbelia.main.bean.CashAccountBean;
import com.pelbelia.main.utils.CashTypeIcons;
import com.pelbelia.main.http.MainHttpUtil;

import com.alibaba.fastjson.JSON;

/**
 * 添加提现账号
 */

public class AddCashAccountView extends BaseView implements View.OnClickListener {

    /**
     * True between onShow and onHide; the host reads it through isShown.
     */
    private boolean shown;
    private ImageView typeImage;
    private TextView typeName;
    private View typeArrow;
    private LayoutInflater inflater;
    private EditText aliAccountInput;//支付宝账号
    private EditText aliNameInput;//支付宝姓名
    private EditText wxAccountInput;//微信账号
    private View inputGroup1;//支付宝输入框组
    private View inputGroup2;//微信输入框组
    private View inputGroup3;//银行卡输入框组
    /**
     * Holds the icon and title for each type key used by the popup and header. Only keys 1 and 2
     * are put in, and SparseArray keeps keys sorted, so index 0 is type 1 and index 1 is type 2.
     */
    private SparseArray<CashTypeItem> cashTypes;

    /**
     * Always 1, 2 or 3; any value other than 1 and 2 is handled as the bank type by submitAccount
     * and the popup.
     */
    private int cashType;//当前的提现方式
    private EditText bankNameInput;//银行
    private EditText bankAccountInput;//账号
    private EditText bankUserNameInput;//户名
    private View chooseTypeButton;

    /**
     * Replaced by a new instance on each type-2 submission.
     */
    private AuthHelper authHelper;


    /**
     * Shared by all three submission paths, and created once in init so every request reports back
     * the same way.
     */
    private HttpCallback addAccountCallback;

    public AddCashAccountView(Context context, ViewGroup parentView) {
        super(context, parentView);
    }

    @Override
    public void onShow() {
        super.onShow();
        shown = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_add_cash_account;
    }

    @Override
    public void init() {
        cashTypes = new SparseArray<>();
        // Icons are looked up by the same numeric keys that cashType and the popup tags use.
        Drawable aliIcon = ContextCompat.getDrawable(mContext, CashTypeIcons.getIconId(1));
        Drawable wxIcon = ContextCompat.getDrawable(mContext, CashTypeIcons.getIconId(2));
        Drawable bankIcon = ContextCompat.getDrawable(mContext, CashTypeIcons.getIconId(3));
        cashTypes.put(1, new CashTypeItem(aliIcon, R.string.cash_type_ali));
        cashTypes.put(2, new CashTypeItem(wxIcon, R.string.cash_type_wx));
        cashType = 1;
        inflater = LayoutInflater.from(mContext);
        typeImage = (ImageView) findViewById(R.id.account_type_img);
        typeName = (TextView) findViewById(R.id.account_type_name);
        typeArrow = findViewById(R.id.account_type_arrow);
        findViewById(R.id.root).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        chooseTypeButton = findViewById(R.id.btn_choose_type);
        chooseTypeButton.setOnClickListener(this);
        inputGroup1 = findViewById(R.id.input_group_1);
        inputGroup2 = findViewById(R.id.input_group_2);
        inputGroup3 =  findViewById(R.id.input_group_3);
        aliAccountInput = (EditText) findViewById(R.id.input_ali_account);
        aliNameInput = (EditText) findViewById(R.id.input_ali_name);
        wxAccountInput = (EditText) findViewById(R.id.input_wx_account);
        // The wx account is never typed in; type 2 checks the user's nickname and then takes the
        // account from authorization.
        wxAccountInput.setVisibility(View.GONE);

        // 银行卡
        bankNameInput = (EditText) findViewById(R.id.input_bank_name);
        bankAccountInput = (EditText) findViewById(R.id.input_bank_account);
        bankUserNameInput = (EditText) findViewById(R.id.input_bank_user_name);

        addAccountCallback = new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                // The length check keeps info[0] from being read when the server returns code 0
                // without data.
                if (code == 0 && info.length > 0) {
                    // The view must be hosted by a CashActivity, because mContext is cast to it to
                    // deliver the new account.
                    CashAccountBean bean = JSON.parseObject(info[0], CashAccountBean.class);
                    ((CashActivity) mContext).onAccountAdded(bean);
                }
                // The server message is shown whether or not the account was added.
                ToastUtil.show(msg);
            }
        };
    }

    /**
     * 添加提现方式
     */
    private void submitAccount() {
        // Checks the fields of the current type in order and stops at the first empty one with a
        // toast. The fields are cleared once all checks of the type pass.
        String account = null;
        String name = null;
        String bankName = null;
        if (cashType == 1) {//提现方式为支付宝
            account = aliAccountInput.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show(R.string.cash_input_ali_account);
                return;
            }
            name = aliNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(R.string.cash_input_ali_name);
                return;
            }
            aliAccountInput.setText("");
            aliNameInput.setText("");
        } else if (cashType == 2) {//提现方式为 微信
            // For type 2 the nickname only has to be non-empty; the account and name actually sent
            // come from the authorization result.
            account = UserManager.getInstance().getUserBean().getUserNiceName(); //获取用户昵称
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show(R.string.cash_input_wx_account);
                return;
            }
            wxAccountInput.setText("");
        } else {
            //银行卡
            account = bankAccountInput.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show(R.string.cash_input_bank_account);
                return;
            }

            name = bankUserNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show(R.string.cash_input_bank_user_name);
                return;
            }
            bankName = bankNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(bankName)) {
                ToastUtil.show(R.string.cash_input_bank_name);
                return;
            }
            bankAccountInput.setText("");
            bankUserNameInput.setText("");
            bankNameInput.setText("");
        }

        // The form closes before any request or authorization starts, so it is already hidden if
        // they later fail.
        onHide();

        // Type 2 must authorize first. A loading dialog is shown, AuthHelper authorizes with "wx",
        // and only a non-null result leads to the request, sent with an empty bank name.
        if(cashType == 2){
            final Dialog loadingDialog = DialogUtil.loadingDialog(mContext);
            loadingDialog.show();
            authHelper = new AuthHelper();
            authHelper.authorize("wx", new AuthCallback() {
                // Cancel and error add no handling of their own; the dialog is still closed in
                // onFinish.
                @Override
                public void onCancel() {
                }

                @Override
                public void onSuccess(Object authResult) {
                    if (authResult != null) {
                        AuthResult result = (AuthResult) authResult;
                        MainHttpUtil.addCashAccount(result.getAccount(), result.getName(), "", cashType, addAccountCallback);
                    }
                }

                @Override
                public void onError() {
                }

                // Closes the loading dialog once AuthHelper reports that authorization has ended.
                @Override
                public void onFinish() {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }else{
            // Types 1 and 3 submit at once; for type 1, name is set and bankName stays null.
            MainHttpUtil.addCashAccount(account, name, bankName, cashType, addAccountCallback);
        }
    }


    /**
     * 显示提现方式选择popwindow
     */
    private void showTypePopup() {
        // A new popup is built on each call. It is 90 dp wide and focusable, closes on outside
        // touches, and drops down below the type chooser.
        View contentView = inflater.inflate(R.layout.view_cash_type_pop, null);
        final PopupWindow pw = new PopupWindow(contentView, DensityUtil.dp2px(90), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_pop_cash));
        View button1 = contentView.findViewById(R.id.btn_1);
        ImageView image1 = contentView.findViewById(R.id.img_1);
        TextView name1 = contentView.findViewById(R.id.name_1);
        View button2 = contentView.findViewById(R.id.btn_2);
        ImageView image2 = contentView.findViewById(R.id.img_2);
        TextView name2 = contentView.findViewById(R.id.name_2);
        CashTypeItem cashTypeItem;
        // Only types other than the current one are offered. From type 1 the first slot gets type
        // 2, from type 2 it gets type 1, and from the bank type both slots are filled with types 1
        // and 2.
        if (cashType == 1) {//当前为支付宝
            cashTypeItem = cashTypes.valueAt(1);//微信
            button1.setTag(cashTypes.keyAt(1));
            image1.setImageDrawable(cashTypeItem.getIcon());
            name1.setText(cashTypeItem.getTitle());
        } else if (cashType == 2) {
            cashTypeItem = cashTypes.valueAt(0);//支付宝
            button1.setTag(cashTypes.keyAt(0));
            image1.setImageDrawable(cashTypeItem.getIcon());
            name1.setText(cashTypeItem.getTitle());
        } else {
            CashTypeItem cashTypeItemAli = cashTypes.valueAt(0);//支付宝
            CashTypeItem cashTypeItemWx = cashTypes.valueAt(1);//微信
            button1.setTag(cashTypes.keyAt(0));
            image1.setImageDrawable(cashTypeItemAli.getIcon());
            name1.setText(cashTypeItemAli.getTitle());
            button2.setTag(cashTypes.keyAt(1));
            image2.setImageDrawable(cashTypeItemWx.getIcon());
            name2.setText(cashTypeItemWx.getTitle());
        }

        // A button's tag holds its type key. A button left untagged, such as button2 when the
        // current type is 1 or 2, only closes the popup.
        View.OnClickListener btnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                Object tag = v.getTag();
                if (tag != null) {
                    // Example: tapping the slot tagged 2 while on type 1 puts the type-2 icon and
                    // title in the header, sets cashType to 2, and leaves only input group 2
                    // visible.
                    int type = (int) tag;
                    CashTypeItem cashTypeItem = cashTypes.get(type);
                    typeImage.setImageDrawable(cashTypeItem.getIcon());
                    typeName.setText(cashTypeItem.getTitle());
                    cashType = type;
                    // Each case leaves exactly one of the three input groups visible; the
                    // visibility checks only skip needless set calls.
                    switch (cashType){
                        case 1:
                            if (inputGroup1.getVisibility() != View.VISIBLE) {
                                inputGroup1.setVisibility(View.VISIBLE);
                            }
                            if (inputGroup2.getVisibility() == View.VISIBLE) {
                                inputGroup2.setVisibility(View.GONE);
                            }
                            if (inputGroup3.getVisibility() == View.VISIBLE) {
                                inputGroup3.setVisibility(View.GONE);
                            }
                            break;
                        case 2:
                            if (inputGroup1.getVisibility() ==View.VISIBLE) {
                                inputGroup1.setVisibility(View.GONE);
                            }
                            if (inputGroup2.getVisibility() != View.VISIBLE) {
                                inputGroup2.setVisibility(View.VISIBLE);
                            }
                            if (inputGroup3.getVisibility() == View.VISIBLE) {
                                inputGroup3.setVisibility(View.GONE);
                            }
                            break;
                        case 3:
                            if (inputGroup1.getVisibility() ==View.VISIBLE) {
                                inputGroup1.setVisibility(View.GONE);
                            }
                            if (inputGroup2.getVisibility() == View.VISIBLE) {
                                inputGroup2.setVisibility(View.GONE);
                            }
                            if (inputGroup3.getVisibility() != View.VISIBLE) {
                                inputGroup3.setVisibility(View.VISIBLE);
                            }
                            break;
                    }
                }
            }
        };
        button1.setOnClickListener(btnClickListener);
        button2.setOnClickListener(btnClickListener);
        pw.showAsDropDown(chooseTypeButton);
    }

    /**
     * Both a root click and a submission end here, which clears shown after the base hide.
     */
    @Override
    public void onHide() {
        super.onHide();
        shown = false;
    }

    public boolean isShown() {
        return shown;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; any other id is ignored.
        int id = v.getId();
        if (id == R.id.root) {
            onHide();
        } else if (id == R.id.btn_choose_type) {
            showTypePopup();
        } else if (id == R.id.btn_confirm) {
            submitAccount();
        }
    }

    /**
     * Pairs a type's icon with the string resource id of its title; getTitle returns that id,
     * which TextView.setText resolves to text.
     */
    class CashTypeItem {
        Drawable icon;
        int titleRes;
        CashTypeItem(Drawable icon, int titleRes) {
            this.icon = icon;
            this.titleRes = titleRes;
        }
        Drawable getIcon() {
            return icon;
        }
        int getTitle() {
            return titleRes;
        }
    }
}
