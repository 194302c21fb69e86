/*
 * Lists tasks through IncomeTaskView and, on a tap, opens SendNewsDialog for that task, aimed at a
 * peer user built from the uid and name extras.
 */
package com.pelbelia.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.pelbelia.common.activity.AbsActivity;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.interfaces.ItemClickListener;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.IncomeTaskBean;
import com.pelbelia.main.dialog.SendNewsDialog;
import com.pelbelia.main.views.IncomeTaskView;

/** The user's tasks; a tap offers the task to the chat's peer in SendNewsDialog, whose send finishes this screen with RESULT_OK. */
public class SelectTaskActivity extends AbsActivity implements ItemClickListener<IncomeTaskBean> {

    private UserBean user;

    /**
     * Started for a result with request code 0, so the caller's onActivityResult receives the
     * outcome under 0.
     */
    public static void forward(Activity activity, String uid, String name) {
        Intent intent = new Intent(activity, SelectTaskActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("name", name);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_task;
    }

    @Override
    protected void main() {
        // Only the id and nickname are filled; this UserBean exists to tell the dialog who
        // receives the task.
        user = new UserBean();
        user.setId(getIntent().getStringExtra("uid"));
        user.setUserNiceName(getIntent().getStringExtra("name"));
        IncomeTaskView view = new IncomeTaskView(mContext, (ViewGroup) findViewById(R.id.task_list));
        view.addToParent();
        view.subscribeActivityLifeCycle();
        view.setItemClickListener(this);
    }

    @Override
    public void onItemClick(IncomeTaskBean bean, int position) {
        SendNewsDialog dialog = new SendNewsDialog();
        // Passing this is how the dialog reaches this activity in order to finish it.
        dialog.setTaskData(bean, user, this);
        dialog.show(getSupportFragmentManager(), "SendNewsDialog");
    }
}
