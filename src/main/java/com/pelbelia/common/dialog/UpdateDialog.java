/*
 * A version-update dialog with a message, a start button, a progress bar and an optional cancel
 * button. Setters may be called before the views exist: text and progress are kept in fields and
 * applied by initView, which runs from onActivityCreated. After that, setters update the views
 * directly. applyWindowParams stores dialogWidth, and setupLayout uses it to size the content.
 * cancelable decides whether the cancel button shows and whether the back key is swallowed.
 */
package com.pelbelia.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelbelia.common.R;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.DrawableUtil;

public class UpdateDialog extends BaseDialog {
    private View cancelButton;
    private TextView contentView;
    private Button startButton;
    private ProgressBar progressBar;
    private UpdateListener listener;
    private String buttonText;
    private String contentText;
    /**
     * Read once in initView to show or hide the cancel button, and read again on each back key
     * press. Changing it after initView affects the back key but not the button.
     */
    private boolean cancelable = true;
    /**
     * Holds progress set before the bar existed. initView only applies it if it is above 0.
     */
    private int pendingProgress;
    /**
     * Written by applyWindowParams. It is screen width minus 40dp.
     */
    private int dialogWidth;

    private void initView() {
        setupLayout();
        cancelButton = findView(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before listener.cancel is called. The listener is not
                // null-checked here, so setListener must have been called with a listener first.
                dismiss();
                listener.cancel();
            }
        });
        if (cancelable) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        contentView = (TextView) findView(R.id.updateContent);
        if (!TextUtils.isEmpty(contentText)) {
            contentView.setText(contentText);
        }
        progressBar = (ProgressBar) findView(R.id.progress);
        if (pendingProgress > 0) {
            progressBar.setProgress(pendingProgress);
        }
        startButton = (Button) findView(R.id.startUpdate);
        if (!TextUtils.isEmpty(buttonText)) {
            startButton.setText(buttonText);
        }
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.start();
            }
        });
        // When the dialog cannot be cancelled, returning true consumes the back key so it does not
        // close the dialog. Other keys pass through.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return !cancelable;
                } else
                    return false;
            }
        });
    }

    private void setupLayout() {
        RelativeLayout versionLayout = (RelativeLayout) findView(R.id.versionContent);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) versionLayout.getLayoutParams();
        // Sets the top margin to half the screen height minus 280dp. For example, a 2000px-high
        // screen at 3x density gives 1000 - 840 = 160px.
        int marginTop = DrawableUtil.getScreenHeight() / 2 - DensityUtil.dp2px(280);
        // The height is 1.02 times the dialog width, so a 1000px-wide dialog gets a 1020px-high
        // content block.
        layoutParams.height = (int) (dialogWidth * 1.02f);
        layoutParams.setMargins(0, marginTop, 0, 0);
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void applyWindowParams(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window spans the full screen height. Its width is saved in dialogWidth on the same
        // line for setupLayout.
        lp.height = DrawableUtil.getScreenHeight();
        lp.width = dialogWidth = DrawableUtil.getScreenWidth() - DensityUtil.dp2px(40);
        window.setAttributes(lp);
    }

    @Override
    protected boolean isCancelableOnTouchOutside() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vsesion_update;
    }

    public int getProgress() {
        // Reads straight from the bar, not from pendingProgress, so it needs the views to have
        // been built.
        return progressBar.getProgress();
    }

    public void setButtonText(String buttonText) {
        // Empty text keeps the earlier value. That earlier value is still re-applied to the button
        // if the button exists.
        if (!TextUtils.isEmpty(buttonText)) {
            this.buttonText = buttonText;
        }
        if (startButton != null) {
            startButton.setText(this.buttonText);
        }
    }

    public void setCanCancel(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setListener(UpdateListener listener) {
        // A null listener is ignored, so the earlier listener is kept.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setProgress(int progress) {
        // Before the views exist, the value is buffered and then applied in initView.
        if (progressBar != null) {
            progressBar.setProgress(progress);
        } else {
            pendingProgress = progress;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void setContentText(String contentText) {
        // Empty text is ignored. Otherwise the text is stored for initView and shown at once if
        // the view exists.
        if (!TextUtils.isEmpty(contentText)) {
            this.contentText = contentText;
            if (contentView != null) {
                contentView.setText(contentText);
            }
        }
    }

    public interface UpdateListener {
        void cancel();

        void start();
    }
}
