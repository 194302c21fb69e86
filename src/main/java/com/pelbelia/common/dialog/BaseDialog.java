/*
 * Base for dialog fragments whose content is a subclass layout: onCreateDialog inflates it, builds
 * a Dialog with the chosen style and applies the dim, outside-touch and window hooks, which
 * subclasses override. rootView is only set once onCreateDialog has run, so findView returns null
 * before that.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pelbelia.common.R;

public abstract class BaseDialog extends DialogFragment {
    protected Context context;
    protected View rootView;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A context set by a subclass beforehand is kept; otherwise the host activity is used.
        if (context == null) {
            context = getActivity();
        }
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(context, getDialogStyle());
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutside());
        Window window = dialog.getWindow();
        if (window != null) {
            // The flag is both added and cleared, so the result does not depend on what the style
            // sets.
            if (isDimEnabled()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // After setContentView, which sets the floating window's default size.
            applyWindowParams(window);
        }
        return dialog;
    }

    protected abstract int getLayoutId();

    protected int getDialogStyle() {
        return R.style.dialog;
    }

    protected void applyWindowParams(Window window) {
    }

    protected boolean isCancelableOnTouchOutside() {
        return true;
    }

    protected boolean isDimEnabled() {
        return true;
    }

    protected View findView(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    /**
     * Whether the dialog is still attached to a live screen.
     */
    protected boolean isAvailable() {
        // False before onCreateDialog has set context, and while the fragment is detached, being
        // removed or its activity is finishing.
        return context != null && isAdded() && !isRemoving() && getActivity() != null
                && !getActivity().isFinishing();
    }
}
