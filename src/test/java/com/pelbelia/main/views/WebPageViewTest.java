/*
 * Mounts a WebPageView for a fixed URL into a FrameLayout of a bare Activity. It reaches the
 * Robolectric ShadowWebView of the platform WebView behind the page's wrapper. Each test posts app
 * events on the default EventBus and checks the last script the page evaluated, so the events must
 * arrive as JavaScript calls. tearDown destroys the page after every test.
 */
package com.pelbelia.main.views;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelbelia.common.AppUrls;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.bean.UserBean;
import com.pelbelia.common.event.LoginInvalidEvent;
import com.pelbelia.common.event.LoginSuccessEvent;
import com.pelbelia.main.R;
import com.pelbelia.main.bean.DownloadDone;
import com.pelbelia.video.bean.LookVideoBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebPageViewTest {

    private final String URL = AppUrls.HOST + "h5/task";
    private WebPageView page;
    private FrameLayout host;
    private ShadowWebView web;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        host = new FrameLayout(activity);
        activity.setContentView(host);
        page = new WebPageView(activity, host, URL);
        // The page's view must be added to host first, or findViewById below cannot find
        // webContent.
        page.addToParent();
        // The shadow is taken of the android.webkit.WebView that the wrapper's getView returns.
        // That shadow records the last loaded URL and the last evaluated script.
        web = shadowOf((WebView) ((com.tencent.smtt.sdk.WebView) host.findViewById(R.id.webContent)).getView());
    }

    @After
    public void tearDown() {
        // Runs after every test, so each page is destroyed before setUp builds the next one.
        page.onDestroy();
    }

    @Test
    public void loginAndLogoutReachThePage() {
        assertEquals(URL, web.getLastLoadedUrl());
        UserBean user = new UserBean();
        user.setId("1001");
        user.setToken("t1");
        UserManager.getInstance().setUserBean(user);

        EventBus.getDefault().post(new LoginSuccessEvent());
        // The id and token set just above are passed as quoted string arguments in that order.
        assertEquals("onLoginSuccess(\"1001\",\"t1\")", web.getLastEvaluatedJavascript());
        EventBus.getDefault().post(new LoginInvalidEvent());
        assertEquals("onLogoutSuccess()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void downloadAndVideoEventsReachThePage() {
        EventBus.getDefault().post(new DownloadDone("{\"id\":3}", 2));
        // The download's JSON gets a "data" object holding its status, 2. The merged JSON is then
        // escaped and passed as one string to callBack.
        assertEquals("callBack(\"{\\\"id\\\":3,\\\"data\\\":{\\\"status\\\":2}}\")", web.getLastEvaluatedJavascript());
        EventBus.getDefault().post(new LookVideoBean("{\"video\":9}"));
        // The video event's string is passed to callBack as it is, with no field added.
        assertEquals("callBack(\"{\\\"video\\\":9}\")", web.getLastEvaluatedJavascript());
    }
}
