/*
 * Tests LoginActivity against the local ApiServer. The test instance subscribes to the default
 * EventBus in setUp and leaves it in tearDown, counting the LoginSuccessEvents it receives. open
 * starts the screen through LoginActivity.forward, builds it from the started intent, fills both
 * fields and presses the login button. One test checks a full login; the other checks that an
 * empty password is rejected locally.
 */
package com.pelbelia.main.activity;

import android.content.Intent;
import android.widget.EditText;

import com.pelbelia.TestUtil;
import com.pelbelia.common.UserManager;
import com.pelbelia.common.event.LoginSuccessEvent;
import com.pelbelia.main.R;
import com.pelbelia.server.ApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * JUnit makes a new instance for each test, so the count starts at 0.
     */
    private int loginEvents;

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent e) {
        loginEvents++;
    }

    @Before
    public void setUp() {
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        // Must be matched by unregister in tearDown; otherwise the default bus keeps this instance
        // and later tests' events reach it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private LoginActivity open(String account, String password) {
        // The activity is built from the intent that forward starts, so that intent's flags and
        // extras are what is tested.
        LoginActivity.forward(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button).performClick();
        return activity;
    }

    @Test
    public void goodLoginStoresUserPostsEventAndCloses() {
        final LoginActivity activity = open("13800000001", "123456");
        // The login reply is asynchronous, so the test polls until the activity finishes.
        TestUtil.waitFor(activity::isFinishing);
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("1001", UserManager.getInstance().getUid());
        // Exactly one event per successful login.
        assertEquals(1, loginEvents);
    }

    @Test
    public void emptyPasswordToastsAndSendsNothing() {
        LoginActivity activity = open("13800000001", "");
        // The empty-input toast appears synchronously on the click, before any wait.
        assertEquals(activity.getString(R.string.login_input_empty), ShadowToast.getTextOfLatestToast());
        try {
            // The pause gives a reply time to arrive if a request had gone out. Idling the looper
            // then runs any callback it posted.
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ShadowLooper.idleMainLooper();
        // no reply came back: no other toast, still open, still a guest
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
