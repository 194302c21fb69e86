/*
 * Lets a user paste an article link and submit it to the server, with a banner ad shown at the
 * bottom. Uploading needs login; without it a toast appears and the login screen opens. On success
 * this screen closes and MyUploadActivity opens. The header's right action opens the help screen,
 * a clear button empties the input and is visible only while there is text, and a third button
 * opens a web search page in NewsWebActivity.
 */
package com.pelbelia.main.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelbelia.common.UserManager;
import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.ads.BaiduAd;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.common.utils.ToastUtil;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.main.web.NewsWebActivity;

import lib.common.util.StringUtil2;

public class UploadArticleActivity extends AbsActivity implements View.OnClickListener {

    private HeadView headView;
    private AppCompatEditText inputEdit;
    private ImageView clearButton;
    private AppCompatButton uploadButton;
    private RelativeLayout adContainer;

    public static void start(Context context) {
        Intent intent = new Intent(context, UploadArticleActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after initViews, because it dereferences the view fields that initViews assigns.
     */
    private void initListeners() {
        clearButton.setOnClickListener(this);
        headView.setListener(new HeadView.HeadListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

            @Override
            public void onRightClick(View v, CharSequence title) {
                UploadHelpActivity.start(UploadArticleActivity.this);
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, including a space, shows the clear button. Only an empty field
                // hides it.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        uploadButton.setOnClickListener(this);
    }

    private void initViews() {
        inputEdit = findViewById(R.id.upload_input);
        clearButton = findViewById(R.id.upload_clear);
        uploadButton = findViewById(R.id.upload_news);
        adContainer = findViewById(R.id.ad_content);
        findViewById(R.id.seek_news).setOnClickListener(this);
        headView = findViewById(R.id.head);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_article;
    }

    @Override
    protected boolean isStatusBarWhite() {
        return false;
    }

    @Override
    protected void main() {
        // Views are bound before listeners are attached and before the ad is placed into
        // adContainer.
        super.main();
        initViews();
        initListeners();
        showAd();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.upload_news) {
            if (UserManager.getInstance().isLogin()) {
                uploadArticle();
            } else {
                ToastUtil.show(R.string.upload_tip);
                LoginActivity.forward(mContext);
            }
        } else if (v.getId() == R.id.upload_clear) {
            inputEdit.setText("");
        } else if (v.getId() == R.id.seek_news) {
            NewsWebActivity.forward(mContext, "https://weixin.sogou.com", 0);
        }
    }

    private void uploadArticle() {
        // Trimmed, so input made only of spaces counts as empty and is rejected with a toast.
        String url = inputEdit.getText().toString().trim();
        if (StringUtil2.isEmpty(url)) {
            ToastUtil.show("链接不能为空");
            return;
        }
        MainHttpUtil.uploadNews(UploadArticleActivity.this, url, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code)) {
                    // The screen finishes before MyUploadActivity is started, so going back does
                    // not return to this form.
                    finish();
                    MyUploadActivity.start(mContext);
                } else {
                    ToastUtil.show(msg);
                }
            }
        });
    }


    /**
     * 展示广告
     */
    public void showAd() {
        BaiduAd baiduAd = new BaiduAd(UploadArticleActivity.this);
        // The banner is loaded with a null argument, then shown in the container found in
        // initViews.
        baiduAd.loadBanner(null);
        baiduAd.showBanner(adContainer);
    }
}
