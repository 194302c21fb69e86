/*
 * Checks that MainWebViewActivity.forward opens a page whose header shows the given title and
 * whose WebView loads the given URL.
 */
package com.pelbelia.main.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.pelbelia.common.AppUrls;
import com.pelbelia.common.views.HeadView;
import com.pelbelia.main.R;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainWebViewActivityTest {

    @Test
    public void opensThePageUnderItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        // The intent forward starts is fetched next and used to build the activity, so the title
        // and URL travel only through its extras.
        MainWebViewActivity.forward(app, "夺宝中心", AppUrls.TREASURE_CENTER_URL);

        Intent started = shadowOf(app).getNextStartedActivity();
        MainWebViewActivity activity = Robolectric.buildActivity(MainWebViewActivity.class, started).setup().get();

        HeadView head = (HeadView) activity.findViewById(R.id.head);
        assertEquals("夺宝中心", ((TextView) head.findViewById(R.id.head_title)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        // The SDK WebView's getView is cast to android.webkit.WebView so that Robolectric's shadow
        // can report the last URL it loaded.
        assertEquals(AppUrls.TREASURE_CENTER_URL,
                shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
    }
}
