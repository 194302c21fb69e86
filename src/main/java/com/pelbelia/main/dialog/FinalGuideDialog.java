/*
 * Shows a one-button alert dialog with a fixed message. The caller sets a listener, then calls
 * show(activity), which adds the fragment to that activity's support fragment manager under a
 * fixed tag. Tapping the positive button passes that button's view to the listener, so callers
 * written against View.OnClickListener can react when the dialog closes.
 */
package com.pelbelia.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * Last step of the first-use guide.
 */
public class FinalGuideDialog extends DialogFragment {
    /**
     * Null is allowed: the button then only closes the dialog.
     */
    private View.OnClickListener listener;

    public void setListener(View.OnClickListener l) {
        listener = l;
    }

    public void show(FragmentActivity activity) {
        show(activity.getSupportFragmentManager(), "FinalGuideDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("新手引导完成，阅读资讯、观看视频都能赚金币")
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // getButton(which) turns the positive-button index into that Button
                            // view, so the listener gets a View as View.OnClickListener requires.
                            listener.onClick(((AlertDialog) dialog).getButton(which));
                        }
                    }
                })
                .create();
    }
}
