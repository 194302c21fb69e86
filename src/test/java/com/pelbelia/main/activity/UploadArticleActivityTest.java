package com.pelbelia.main.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelbelia.TestUtil;
import com.pelbelia.main.MeSession;
import com.pelbelia.main.R;
import com.pelbelia.main.web.NewsWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadArticleActivityTest {

    private UploadArticleActivity open() {
        return Robolectric.buildActivity(UploadArticleActivity.class).setup().get();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void upload(UploadArticleActivity a, String link) {
        ((EditText) a.findViewById(R.id.upload_input)).setText(link);
        a.findViewById(R.id.upload_news).performClick();
    }

    @Test
    public void aGuestIsSentToLoginAndKeepsTheLink() {
        MeSession.guest();
        UploadArticleActivity a = open();
        upload(a, "https://mp.weixin.qq.com/s/abc");
        assertEquals(a.getString(R.string.upload_tip), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("https://mp.weixin.qq.com/s/abc", ((EditText) a.findViewById(R.id.upload_input)).getText().toString());
    }

    @Test
    public void anEmptyLinkIsRefusedAndAGoodOneUploadedThenTheUploadsOpen() {
        MeSession.login("13800000002");
        final UploadArticleActivity a = open();
        upload(a, "   ");
        assertEquals("链接不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        upload(a, " https://mp.weixin.qq.com/s/abc ");
        TestUtil.waitFor(a::isFinishing);
        assertEquals(MyUploadActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void clearButtonSearchPageHelpPageAndBanner() {
        MeSession.guest();
        UploadArticleActivity a = open();
        View clear = a.findViewById(R.id.upload_clear);
        ((EditText) a.findViewById(R.id.upload_input)).setText("x");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", ((EditText) a.findViewById(R.id.upload_input)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());

        a.findViewById(R.id.seek_news).performClick();
        assertEquals(NewsWebActivity.class.getName(), next().getComponent().getClassName());
        a.findViewById(com.pelbelia.common.R.id.head_right).performClick();
        assertEquals(UploadHelpActivity.class.getName(), next().getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((ViewGroup) a.findViewById(R.id.ad_content)).getChildCount() > 0);
    }
}
