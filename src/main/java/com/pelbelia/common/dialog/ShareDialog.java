/*
 * A bottom-sheet dialog that lists share targets from the user config and carries out the chosen
 * share. Callers set the share parameters first with setShareParams or setShareParamsWithMode.
 * onActivityCreated builds the grid, and a click on an item ends in onItemClick. That method
 * closes the dialog, reports the type to the ShareCallback, and then shares by type. The types
 * "wx" and "wchat" both need WeChat installed and share either an image (mode 1) or a link through
 * ShareHelper. Any other type goes to shareAgent.
 */
package com.pelbelia.common.dialog;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelbelia.common.AppUrls;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.R;
import com.pelbelia.common.adapter.ShareAdapter;
import com.pelbelia.common.bean.ConfigBean;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.common.share.ShareAction;
import com.pelbelia.common.share.ShareActionFactory;
import com.pelbelia.common.share.ShareItem;
import com.pelbelia.common.share.ShareParams;
import com.pelbelia.common.share.ShareSender;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.common.utils.PageRefresher;
import com.pelbelia.common.utils.ShareHelper;
import com.pelbelia.common.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShareDialog extends BaseDialog implements ItemClickListener<ShareItem> {

    private FragmentActivity activity;
    private ShareCallback callback;
    private RecyclerView recyclerView;
    private Bitmap shareImage;
    private boolean shareEnabled;
    private int shareMode;
    private int shareType;
    private int shareId;
    private String shareUrl;
    /**
     * This is filled asynchronously by bitmapTarget once Glide has loaded shareUrl. It is held
     * weakly, so the bitmap can be collected.
     */
    private WeakReference<Bitmap> cachedBitmap;
    /**
     * Set only by setShareParamsWithMode. When true, a successful image share in mode 1 triggers
     * PageRefresher.refresh.
     */
    private boolean needsRefresh;
    /**
     * Defaults to 4 grid columns. onActivityCreated lowers this to the item count when there are 1
     * to 4 items.
     */
    private int columnCount = 4;
    /**
     * Stays -1 unless changed elsewhere, so shareWithDefault uses shareLinkDefault. A value of 0
     * or higher would pick shareLinkAt instead.
     */
    private int position = -1;

    private void notifyPendingRefresh() {
        if (needsRefresh) {
            PageRefresher.refresh();
        }
    }

    private void shareWithDefault(ShareHelper helper) {
        if (position > -1) {
            helper.shareLinkAt(shareId, shareUrl, position);
        } else {
            helper.shareLinkDefault(shareId, shareUrl);
        }
    }

    /**
     * Builds link parameters from the config's agent title and description. The URL is
     * AppUrls.shareBaseUrl followed by the current uid, and it is sent for the item's type with no
     * callback.
     */
    private void shareAgent(ShareItem shareItem) {
        // The config is read here without a null check. onActivityCreated only builds items when
        // the config is present, so a click implies it was there.
        ConfigBean configBean = UserManager.getInstance().getConfig();
        ShareParams shareParams = new ShareParams();
        shareParams.setTitle(configBean.getAgentShareTitle());
        shareParams.setDescription(configBean.getAgentShareDes());
        shareParams.setUrl(AppUrls.shareBaseUrl + UserManager.getInstance().getUid());//分享地址
        new ShareSender().send(shareItem.getType(), shareParams, null);

    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog;
    }

    @Override
    protected void applyWindowParams(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_share;
    }

    /**
     * Stores every share parameter for later use by onItemClick. Logged-out users get a toast
     * warning, but the parameters are still set.
     */
    public void setShareParams(int mode, boolean enabled, int type, int id, String url, Bitmap bitmap, FragmentActivity activity) {
        this.activity = activity;
        this.shareMode = mode;
        this.shareEnabled = enabled;
        this.shareImage = bitmap;
        this.shareUrl = url;
        this.shareId = id;
        this.shareType = type;
        if (!UserManager.getInstance().isLogin()) {
            ToastUtil.show("您未登录分享后，好友点击将没有收益。");
        }
        // Starts loading shareUrl through Glide into bitmapTarget. The result only fills
        // cachedBitmap and is not waited for.
        if (shareUrl != null) {
            RequestBuilder<Drawable> builder = Glide.with(DrawableUtil.getContext()).asDrawable();
            builder.load(shareUrl);
            builder.into(bitmapTarget);
        }
    }

    /**
     * Same as setShareParams but also records whether a mode-1 image share should trigger a
     * refresh afterwards.
     */
    public void setShareParamsWithMode(int mode, boolean enabled, int type, int id, String url, Bitmap bitmap, FragmentActivity activity, boolean doRefresh) {
        setShareParams(mode, enabled, type, id, url, bitmap, activity);
        this.needsRefresh = doRefresh;
    }

    @Override
    public void onItemClick(ShareItem shareItem, int position) {
        // Clicks that arrive when isAvailable returns false are ignored entirely, before the
        // dialog is dismissed or the callback runs.
        if (!isAvailable()) {
            return;
        }
        dismiss();
        // The callback hears about the chosen type even when sharing is turned off, because this
        // runs before the shareEnabled check.
        if (callback != null) {
            callback.onShareType(shareItem.getType());
        }
        if (!shareEnabled) {
            return;
        }
        if (shareItem.getType().equals("wx")) {
            if (!DrawableUtil.isWeixinInstalled()) {
                ToastUtil.show("没有安装微信无法分享");
                return;
            }
            // Mode 1 shares the stored bitmap as an image to a chat. Any other mode goes through
            // ShareHelper, where shareType 0 shares shareId as a link, 2 shares a link with a
            // default, and 3 shares custom content. Other shareType values send nothing.
            if (shareMode == 1) {
                ShareAction action = ShareActionFactory.create(1);
                action.setImage(shareImage);
                action.setContext(context);
                action.send();
                notifyPendingRefresh();
            } else {
                ShareHelper helper = new ShareHelper(activity);
                helper.setChannel(ShareHelper.ShareChannel.SHARE_WE_CHAT);
                if (shareType == 0) {
                    helper.shareLink(String.valueOf(shareId), shareUrl);
                } else if (shareType == 2) {
                    shareWithDefault(helper);
                } else if (shareType == 3) {
                    helper.shareCustom();
                }
            }
        } else if (shareItem.getType().equals("wchat")) {
            if (!DrawableUtil.isWeixinInstalled()) {
                ToastUtil.show("没有安装微信无法分享");
                return;
            }
            if (shareMode == 1) {
                ShareAction action = ShareActionFactory.create(1);
                action.setImage(shareImage);
                action.setContext(context);
                // This branch is the same as "wx" apart from setMoments and the SHARE_PYQ channel.
                action.setMoments();
                action.send();
                notifyPendingRefresh();
            } else {
                ShareHelper helper = new ShareHelper(activity);
                helper.setChannel(ShareHelper.ShareChannel.SHARE_PYQ);
                if (shareType == 0) {
                    helper.shareLink(String.valueOf(shareId), shareUrl);
                } else if (shareType == 2) {
                    shareWithDefault(helper);
                } else if (shareType == 3) {
                    helper.shareCustom();
                }
            }
        } else {
            shareAgent(shareItem);
        }
    }

    public void setCallback(ShareCallback callback) {
        this.callback = callback;
    }

    /**
     * Glide delivers the loaded drawable here. Only its bitmap is kept, wrapped in a
     * WeakReference.
     */
    SimpleTarget bitmapTarget = new SimpleTarget<BitmapDrawable>() {
        @Override
        public void onResourceReady(@NonNull BitmapDrawable drawable, @Nullable Transition<? super BitmapDrawable> transition) {
            cachedBitmap = new WeakReference<>(drawable.getBitmap()); // 拿到bitmap
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ConfigBean configBean = UserManager.getInstance().getConfig();
        List<ShareItem> data = null;
        if (configBean != null) {
            data = ShareItem.ofTypes(configBean.getShareType());
            // One to four items get one column each, and more wrap into rows of four. Without
            // config the list stays null and the grid shows nothing.
            if (data.size() > 0 && data.size() <= 4)
                columnCount = data.size();
        }
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(context, columnCount, RecyclerView.VERTICAL, false));
        ShareAdapter adapter = new ShareAdapter(data);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
    }

    public interface ShareCallback {
        void onShareType(String type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // References to the context, callback and bitmap are dropped once the fragment is
        // destroyed.
        context = null;
        callback = null;
        shareImage = null;
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return true;
    }
}
