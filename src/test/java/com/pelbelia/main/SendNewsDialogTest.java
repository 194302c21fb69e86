/*
 * Robolectric tests of sending a picked task from a chat. openPicker logs in, opens the main
 * screen's messages page, taps the row for peer "2", builds the chat from the intent that tap
 * starts, presses its task button and builds the picker from the next intent. The three activity
 * controllers it stores are shared with tearDown, which destroys them in reverse order and logs
 * out. Each test must call openPicker first, since tearDown uses all three. The helpers tap a
 * picker row and fill the dialog, read the messages stored for peer "2", and render chat rows.
 */
package com.pelbelia.main;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.common.bean.MainPageSle;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.common.http.HttpCallback;
import com.pelbelia.jpush.ImManagerTest;
import com.pelbelia.jpush.bean.ImMessageBean;
import com.pelbelia.jpush.im.ImManager;
import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.main.activity.MenuChatRoomActivity;
import com.pelbelia.main.activity.SelectTaskActivity;
import com.pelbelia.main.http.MainHttpUtil;
import com.pelbelia.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.content.CustomContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SendNewsDialogTest {

    /**
     * Set only by openPicker; tearDown calls destroy on each of the three without a null check.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<MenuChatRoomActivity> chat;
    private ActivityController<SelectTaskActivity> picker;

    /** From the messages tab into the chat with 官方客服 (peer "2"), whose task button opens the picker. */
    private void openPicker(String me) {
        // The server is started before login and before any activity, because their requests go to
        // it.
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        ImManagerTest.imLogin(me);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Page index 3 is the messages page the doc comment above describes.
        main.get().mainSlePage(new MainPageSle(3));
        // The list is looked up from the contacts button's parent, so it is the recyclerView
        // beside that button and not another view with the same id elsewhere in the window.
        RecyclerView list = (RecyclerView) ((View) main.get().findViewById(R.id.btn_contacts).getParent()).findViewById(R.id.recyclerView);
        // The conversation rows arrive asynchronously, so the test polls until all 3 are there.
        TestUtil.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The holder is created with view type 1 and bound at position 2 by hand, so the click
        // runs the adapter's own listener for that row whether or not it was laid out.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 1);
        list.getAdapter().bindViewHolder(row, 2);
        row.itemView.performClick();
        // The chat is built from the intent the row click started on the application, so it gets
        // the extras for that peer.
        chat = Robolectric.buildActivity(MenuChatRoomActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        chat.get().findViewById(R.id.btn_task).performClick();
        picker = Robolectric.buildActivity(SelectTaskActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
        // Waiting for position 3 means rows 0 to 3 exist before a test taps row 0 or row 2.
        TestUtil.waitFor(() -> task(3) != null);
    }

    @After
    public void tearDown() {
        picker.destroy();
        chat.destroy();
        main.destroy();
        // Logging out leaves the next test's imLogin starting from no session.
        ImManager.getInstance().logout();
    }

    /**
     * Returns null until the picker's list has loaded row i.
     */
    private View task(int i) {
        return ((CommonRefreshView) picker.get().findViewById(R.id.view_income_detail_rv_content)).findItemView(i);
    }

    /** Taps task i, writes the note in the dialog it shows and presses button. */
    private void tap(int i, String note, int button) {
        task(i).performClick();
        // Idling the main looper runs the pending fragment commit, so the dialog can be found by
        // its tag on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) picker.get().getSupportFragmentManager().findFragmentByTag("SendNewsDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.input)).setText(note);
        dialog.findViewById(button).performClick();
    }

    /**
     * Checks how many messages peer "2" has, then returns the string fields of message 0's custom
     * content. In the article test size is 2: the custom article message and the note.
     */
    private Map<String, String> customValues(int size) {
        List<ImMessageBean> list = ImManager.getInstance().getMessageList("2");
        assertEquals(size, list.size());
        return ((CustomContent) list.get(0).getRawMessage().getContent()).getAllStringValues();
    }

    /**
     * Binds a view-type-0 holder at the given position of the chat list and returns its text,
     * which works because that item view is a TextView.
     */
    private String shown(int position) {
        RecyclerView list = (RecyclerView) chat.get().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return ((TextView) holder.itemView).getText().toString();
    }

    @Test
    public void aNewsTaskPickedInTheChatGoesThereAsAnArticleWithTheServersTitleAndTheNote() {
        openPicker("3301");
        assertEquals("转发文章：今日要闻：城市地铁新线路开通", ((TextView) task(0).findViewById(R.id.item_income_title)).getText().toString());
        // Cancel must leave the picker open and store no message.
        tap(0, "看看这个", R.id.cancel);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.get().isFinishing());
        assertEquals(0, ImManager.getInstance().getMessageList("2").size());

        // Sending waits for the article reply, so finishing is polled rather than asserted at
        // once.
        tap(0, "看看这个", R.id.send);
        TestUtil.waitFor(picker.get()::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        Map<String, String> values = customValues(2);
        assertEquals("2", values.get("type"));
        assertEquals("101", values.get("id"));
        assertEquals("2元", values.get("sendMoney"));
        // Row 0 shows the server's article title behind its own prefix, not the picker row's
        // label, and row 1 shows the note.
        assertEquals("[文章]今日要闻：城市地铁新线路开通", shown(0));
        assertEquals("看看这个", shown(1));
    }

    @Test
    public void aSendCancelledBeforeTheArticleArrivesSendsNothing() {
        openPicker("3321");
        // Sending starts the article request. Cancel is pressed in the same dialog before that
        // reply is handled.
        tap(0, "", R.id.send);
        ((DialogFragment) picker.get().getSupportFragmentManager().findFragmentByTag("SendNewsDialog")).getDialog().findViewById(R.id.cancel).performClick();
        picker.get().getSupportFragmentManager().executePendingTransactions();
        boolean[] later = {false};
        // A second request for article 101 serves as a marker. Once its callback has run, the test
        // checks that the cancelled send produced nothing.
        MainHttpUtil.getNewsDetail(101, 1, new HttpCallback() {
            @Override
            public void onSuccess(int code, String msg, String[] info) {
                later[0] = true;
            }
        });
        TestUtil.waitFor(() -> later[0]);

        assertFalse(picker.get().isFinishing());
        assertEquals(0, ImManager.getInstance().getMessageList("2").size());
    }

    @Test
    public void aVideoTaskGoesFromItsOwnFields() {
        openPicker("3311");
        tap(2, "", R.id.send);

        // No waiting here: a video task is sent from the row's own fields, so the picker is
        // already finishing after the click.
        assertTrue(picker.get().isFinishing());
        // With an empty note only the custom message is stored, so the count is 1.
        Map<String, String> values = customValues(1);
        assertEquals("转发视频：清晨的海边日出", values.get("title"));
        assertEquals("1", values.get("type"));
        assertEquals("201", values.get("id"));
        assertEquals("1元", values.get("sendMoney"));
    }
}
