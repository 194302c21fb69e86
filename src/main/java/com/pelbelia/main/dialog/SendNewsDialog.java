/*
 * Lets the user share a news item or an income task as a chat article with an optional message.
 * setNewsData or setTaskData picks the source and sets the user and host activity.
 * onActivityCreated then shows the user's avatar and nickname and the source's title. On send,
 * news items and type-2 tasks fetch the article detail from the server, while other tasks use
 * their own fields. Both paths post an ImSendArticleBean on EventBus, dismiss the dialog and
 * finish the host activity with RESULT_OK.
 */
package com.pelbelia.main.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.custom.RatioRoundImageView;
import com.pelbelia.common.dialog.BaseDialog;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.common.image.ImageLoader;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.utils.HttpCodeUtil;
import com.pelbelia.jpush.bean.ImSendArticleBean;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.IncomeTaskBean;
import com.pelbelia.main.bean.NewsInfoBean;
import com.pelbelia.main.http.MainHttpUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import lib.common.util.StringUtil;
import lib.common.util.StringUtil2;

/**
 * 发送资讯
 */

public class SendNewsDialog extends BaseDialog implements View.OnClickListener {

    private RatioRoundImageView avatarView;
    private TextView nickNameView;
    private EditText inputView;
    private TextView titleView;
    /**
     * After a setter call with a non-null argument, at most one of news and task is non-null.
     */
    private NewsInfoBean.ListBean news;
    private IncomeTaskBean task;
    private UserBean user;
    private Activity hostActivity;

    private void initView() {
        avatarView = (RatioRoundImageView) findView(R.id.RoundFace);
        nickNameView = (TextView) findView(R.id.nickName);
        titleView = (TextView) findView(R.id.title);
        inputView = (EditText) findView(R.id.input);
        findView(R.id.send).setOnClickListener(this);
        findView(R.id.cancel).setOnClickListener(this);
    }

    /**
     * user must be set before the dialog opens. If neither news nor task is set, the title keeps
     * the layout's text.
     */
    private void bindUserAndTitle() {
        ImageLoader.display(context, user.getAvatarThumb(), avatarView);
        nickNameView.setText(user.getUserNiceName());
        if (news != null) {
            titleView.setText(news.getTitle());
        } else if (task != null) {
            titleView.setText(task.getTitle());
        }
    }

    /**
     * Requests the article so the message carries the server's url, image, title and content. On a
     * failure code nothing happens and the dialog stays open; a reply after the dialog closed is dropped.
     */
    private void sendNewsDetail(final int newsId) {
        MainHttpUtil.getNewsDetail(newsId, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                if (HttpCodeUtil.isSuccess(code) && hostActivity != null) {
                    String inputContent = inputView.getText().toString().trim();
                    // The trimmed message travels as extra content; blank input sends an empty
                    // string.
                    String extraContent = StringUtil2.isEmpty(inputContent) ? "" : inputContent;
                    JSONObject jsonObject = StringUtil.parseJson(info[0]);
                    String resUrl = StringUtil.getString(jsonObject, "url");
                    String resImgUrl = StringUtil.getString(jsonObject, "image");
                    String resTitle = StringUtil.getString(jsonObject, "title");
                    String resContent = StringUtil.getString(jsonObject, "content");
                    String hit = StringUtil.getString(jsonObject, "hit");
                    String income;
                    // news is null here only when a type-2 task is being sent, so task is used
                    // instead.
                    if (news != null) {
                        // Income is the total profit divided by 100, with 元 appended.
                        income = (news.getTotalProfit() / 100) + "元";
                    } else {
                        income = (task.getTotalProfit() / 100) + "元";
                    }
                    // The id is sent as text, with type "2" for fetched articles against "1" for
                    // task videos.
                    EventBus.getDefault().post(new ImSendArticleBean(user.getId(), resTitle, resImgUrl, resContent, hit, resUrl, extraContent, income, newsId + "", "2"));
                    dismiss();
                    hostActivity.setResult(Activity.RESULT_OK);
                    hostActivity.finish();
                }
            }
        });
    }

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
        p.width = DrawableUtil.getScreenWidth() - DensityUtil.dp2px(40);
        window.setAttributes(p);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_im_send_news;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        bindUserAndTitle();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // With neither news nor task set, send does nothing.
        if (id == R.id.send) {
            if (news != null) {
                sendNewsDetail(news.getId());
            } else if (task != null) {
                // Type-2 tasks point to a news article and go through the same detail request;
                // other tasks are sent as videos without a request.
                if (task.getType() == 2) {
                    sendNewsDetail(task.getNewsId());
                } else {
                    String inputContent = inputView.getText().toString().trim();
                    String extraContent = StringUtil2.isEmpty(inputContent) ? "" : inputContent;
                    // Task videos carry no url, and their title doubles as the content.
                    String resUrl = "";
                    String resImgUrl = task.getThumb();
                    String resTitle = task.getTitle();
                    String resContent = task.getTitle();
                    String hit = task.getHit();
                    String income = (task.getTotalProfit() / 100) + "元";
                    EventBus.getDefault().post(new ImSendArticleBean(user.getId(), resTitle, resImgUrl, resContent, hit, resUrl, extraContent, income, task.getVideoId() + "", "1"));
                    dismiss();
                    hostActivity.setResult(Activity.RESULT_OK);
                    hostActivity.finish();
                }
            }
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null hostActivity is what sendNewsDetail's callback tests before sending.
        news = null;
        user = null;
        hostActivity = null;
    }

    /**
     * A null news keeps the previous source, while user and hostActivity are replaced on every
     * call.
     */
    public void setNewsData(NewsInfoBean.ListBean news, UserBean user, Activity hostActivity) {
        if (news != null) {
            this.news = news;
            this.task = null;
        }
        this.user = user;
        this.hostActivity = hostActivity;
    }

    /**
     * Mirrors setNewsData: a non-null task clears news, and a null one keeps the previous source.
     */
    public void setTaskData(IncomeTaskBean task, UserBean user, Activity hostActivity) {
        if (task != null) {
            this.task = task;
            this.news = null;
        }
        this.user = user;
        this.hostActivity = hostActivity;
    }
}
