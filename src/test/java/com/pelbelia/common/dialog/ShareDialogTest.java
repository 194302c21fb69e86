/*
 * Checks ShareDialog's targets through the activities it starts. setUp configures three share
 * types (wx, wchat, agent) plus agent text, and a signed-in user with id 1001. share() shows a
 * dialog, taps the tile of one target, checks that the callback named it, and returns the next
 * activity Robolectric recorded as started, or null if none. Image and link shares, share types, a
 * missing app package, a guest user and an empty config each get a test.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.pelbelia.common.AppUrls;
import com.pelbelia.common.R;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.UserBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareDialogTest {

    /**
     * The link passed to every share; the text asserts compare against it.
     */
    private final String URL = AppUrls.HOST + "news/7";
    private FragmentActivity activity;
    private String told;

    @Before
    public void setUp() {
        // The order of shareType here is the tile order that share() relies on.
        UserManager.getInstance().setConfig("{\"shareType\":\"wx,wchat,agent\",\"agentShareTitle\":\"一起来转发赚钱\",\"agentShareDes\":\"转发就有收益\"}");
        UserBean user = new UserBean();
        user.setId("1001");
        user.setToken("t1");
        UserManager.getInstance().setUserBean(user);
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    /**
     * Registers the package com.tencent.mm with the shadow package manager so the dialog finds it
     * installed; without it only a toast appears.
     */
    private void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * mode 1 shares the bitmap and mode 0 the link; shareType chooses how a link is sent; target
     * picks the tile.
     */
    private Intent share(int mode, int shareType, String target) {
        ShareDialog dialog = new ShareDialog();
        dialog.setCallback(new ShareDialog.ShareCallback() {
            public void onShareType(String type) {
                told = type;
            }
        });
        // The 7 is the value that shareType 0 puts as the first line of the shared text, before
        // the link.
        dialog.setShareParams(mode, true, shareType, 7, URL, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), activity);
        dialog.show(activity.getSupportFragmentManager(), "share");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        // The tile position is the target's index in the configured order, for example wchat is 1.
        list.findViewHolderForAdapterPosition(Arrays.asList("wx", "wchat", "agent").indexOf(target)).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(target, told);
        // Takes the recorded intent off Robolectric's queue, so each share call reads only its
        // own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void imageGoesToWeChatChatOrMoments() {
        installWeChat();
        Intent chat = share(1, 0, "wx");
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", chat.getComponent().getClassName());
        assertEquals("image/*", chat.getType());
        // The image travels as a content URI from the app's file provider.
        assertTrue(chat.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://com.pelbelia.main.fileprovider/"));

        Intent moments = share(1, 0, "wchat");
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", moments.getComponent().getClassName());
    }

    @Test
    public void linkGoesToWeChatByShareType() {
        installWeChat();
        Intent link = share(0, 0, "wx");
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", link.getComponent().getClassName());
        // With shareType 0 the text is exactly "7", a newline and the link.
        assertEquals("7\n" + URL, link.getStringExtra(Intent.EXTRA_TEXT));

        Intent byDefault = share(0, 2, "wchat");
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", byDefault.getComponent().getClassName());
        // Only the ending is fixed for shareType 2; the text before the newline is not checked.
        assertTrue(byDefault.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + URL));

        // shareType 3 opens the package's main activity instead of sending text.
        Intent custom = share(0, 3, "wx");
        assertEquals(Intent.ACTION_MAIN, custom.getAction());
        assertEquals("com.tencent.mm", custom.getComponent().getPackageName());
    }

    @Test
    public void otherTypeSharesTheAgentLink() {
        Intent chooser = share(0, 0, "agent");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent link = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The agent link is shareBaseUrl followed by the signed-in user's id, 1001.
        assertTrue(link.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppUrls.shareBaseUrl + "1001"));
    }

    @Test
    public void withoutWeChatOnlyTheToastComes() {
        // Without the package no activity is started and the toast is the only result.
        assertNull(share(1, 0, "wx"));
        assertEquals("没有安装微信无法分享", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guestIsWarnedWhenTheParamsAreSet() {
        // A UserBean with nothing set stands for a guest; the warning comes as soon as the params
        // are set, even with no link or bitmap.
        UserManager.getInstance().setUserBean(new UserBean());
        new ShareDialog().setShareParams(1, true, 0, 7, null, null, activity);
        assertEquals("您未登录分享后，好友点击将没有收益。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutShareTypesItOpensEmptyAndATouchOutsideClosesIt() {
        // A config without shareType gives the list no tiles.
        UserManager.getInstance().setConfig("{}");
        ShareDialog dialog = new ShareDialog();
        dialog.show(activity.getSupportFragmentManager(), "share");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog window = dialog.getDialog();
        assertEquals(0, ((RecyclerView) window.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        // With no setCanCancel call, a touch outside closes the dialog.
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertFalse(window.isShowing());
    }
}
