/*
 * Shows withdrawal-task progress parsed from a JSON string: the required invite count, the invites
 * still needed and a message. bindData must run before the dialog opens, because onActivityCreated
 * reads the fields it fills. The invitation button posts MainPageSle(2) on EventBus and finishes
 * the host activity when the context is one; cancel only dismisses.
 */
package com.pelbelia.main.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.dialog.BaseDialog;
import com.pelbelia.common.utils.DensityUtil;
import com.pelbelia.common.utils.DrawableUtil;
import com.pelbelia.main.R;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import lib.common.util.StringUtil;

public class WithdrawNoticeDialog extends BaseDialog {

    private int needNum;
    private int allNum;
    private String info;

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
        // Width is the screen width less 100 dp; height wraps the content.
        p.width = DrawableUtil.getScreenWidth() - DensityUtil.dp2px(100);
        window.setAttributes(p);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_withdarawal_notice;
    }

    /**
     * Reads the allNum, needNum and info keys from data; calling it again replaces all three
     * fields.
     */
    public void bindData(String data, String amount) {
        JSONObject jsonObject = StringUtil.parseJson(data);
        allNum = StringUtil.getInt(jsonObject, "allNum");
        needNum = StringUtil.getInt(jsonObject, "needNum");
        info = StringUtil.getString(jsonObject, "info");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView contentView = (TextView) findView(R.id.content);
        TextView taskNumberView = (TextView) findView(R.id.taskNumber);
        TextView remainNumberView = (TextView) findView(R.id.doneNumber);
        TextView invitation = (TextView) findView(R.id.invitation);
        // For allNum 5 and needNum 3, the lines read 提现任务5人 and 剩余邀请3人.
        taskNumberView.setText("提现任务" + allNum + "人");
        remainNumberView.setText("剩余邀请" + needNum + "人");
        contentView.setText(info);
        findView(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        invitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted whether or not the context is an Activity; only the finish
                // depends on that check.
                EventBus.getDefault().post(new MainPageSle(2));
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }
}
