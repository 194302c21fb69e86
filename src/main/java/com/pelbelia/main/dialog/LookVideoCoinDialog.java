/*
 * Shows a non-cancelable dialog with two title lines and a CsjAd express ad, opening only once the
 * ad load has succeeded or failed. attach sets the context and starts loading. showWithTexts
 * stores the texts and either shows the dialog at once or parks the FragmentManager. The ad
 * listener then calls showWhenReady, which opens the dialog if its view is not yet created, or
 * places the ad if it is. onActivityCreated binds the views, places a loaded ad and sets the
 * titles; the cancel button also finishes the host activity.
 */
package com.pelbelia.main.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelbelia.common.ads.AdListener;
import com.pelbelia.common.ads.CsjAd;
import com.pelbelia.common.dialog.BaseDialog;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.LogUtils;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.main.R;

import lib.common.util.StringUtil2;

public class LookVideoCoinDialog extends BaseDialog {

    private CsjAd mAdForCoin;
    private LinearLayout mAdContent;
    private String[] mTexts;
    private TextView mTitle;
    private TextView mTitle2;
    /**
     * Set by showWithTexts while the ad is still loading; showWhenReady uses it to open the dialog
     * later.
     */
    private FragmentManager mPendingManager;
    private boolean mViewCreated;
    private boolean mAdLoaded;

    @Override
    protected boolean isDimEnabled() {
        return false;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void applyWindowParams(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams p = window.getAttributes();
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        p.width = DrawableUtil.getScreenWidth() - DensityUtil.dp2px(100);
        window.setAttributes(p);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_look_video_coin;
    }

    private void loadAd() {
        // attach must be given an Activity, since the context is cast to one here.
        mAdForCoin = new CsjAd((Activity) context, null);
        mAdForCoin.setAdListener(new AdListener() {
            @Override
            public void onLoaded() {
                // mAdLoaded is set after this call, but the dialog opened here is created later,
                // so onActivityCreated sees the flag and places the ad.
                showWhenReady(mPendingManager);
                mAdLoaded = true;
            }

            @Override
            public void onError() {
                // A failed load still opens the dialog, just without an ad.
                showWhenReady(mPendingManager);
                mAdLoaded = false;
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClose() {

            }
        });
        mAdForCoin.loadInteractionAd();
    }

    // 对话框未创建时先显示对话框，已创建则在广告加载成功后展示广告
    private synchronized void showWhenReady(FragmentManager manager) {
        if (mViewCreated) {
            LogUtils.log("adLoad", "done");
            if (mAdLoaded) {
                showAdIfLoaded();
            }
        } else if (manager != null) {
            show(manager, "coin");
        }
    }

    private void showAdIfLoaded() {
        if (mAdLoaded) {
            mAdForCoin.setAdContainer(mAdContent);
            mAdForCoin.showExpressAd();
        }
    }

    /**
     * texts needs at least two elements, because onActivityCreated reads indexes 0 and 1.
     */
    public void showWithTexts(FragmentManager manager, String[] texts) {
        mTexts = texts;
        if (mAdLoaded) {
            show(manager, "coin");
        } else {
            mPendingManager = manager;
        }
    }

    public void attach(Context context) {
        this.context = context;
        loadAd();
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewCreated = true;
        findView(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        mAdContent = (LinearLayout) findView(R.id.ad_content);
        mTitle = (TextView) findView(R.id.title);
        mTitle2 = (TextView) findView(R.id.title2);
        showAdIfLoaded();
        // Empty texts keep the layout's default titles.
        if (!StringUtil2.isEmpty(mTexts[0])) {
            mTitle.setText(mTexts[0]);
        }
        if (!StringUtil2.isEmpty(mTexts[1])) {
            mTitle2.setText(mTexts[1]);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdForCoin.destroyExpressAd();
        mAdForCoin = null;
    }
}
