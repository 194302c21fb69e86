/*
 * Exercises the lifecycle of LazyLoadView/BaseView inside a MainWebViewActivity. ProbeView records
 * each hook it receives into calls. The first test checks that addToParent inflates the layout and
 * attaches it to the parent. It then expects handleArguments only when constructor arguments were
 * passed, followed by init. The second test checks that a view subscribed with
 * subscribeActivityLifeCycle follows the host's resume, stop and destroy. host() builds the
 * hosting activity, since every view needs it as its Context.
 */
package com.pelbelia.common.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelbelia.main.activity.MainWebViewActivity;
import com.pelbelia.main.views.LazyLoadView;
import com.pelbelia.main.web.WebForwardData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BaseViewTest {

    /** A first-commit LazyLoadView whose field initializers run after BaseView's constructor. */
    static class ProbeView extends LazyLoadView {
        /**
         * Java runs field initializers after the super constructor returns. If a hook ran inside
         * BaseView's constructor, calls would still be null there, and the hook would fail.
         */
        List<String> calls = new ArrayList<>();
        /**
         * This value is what init reports when no arguments were given. If handleArguments ran
         * during construction, this initializer would overwrite the given value.
         */
        String arg = "initial";
        View text;

        ProbeView(Context context, ViewGroup parent) {
            super(context, parent);
        }

        ProbeView(Context context, ViewGroup parent, Object... args) {
            super(context, parent, args);
        }

        @Override
        protected int getLayoutId() {
            // A platform layout that contains android.R.id.text1 lets init find a child view
            // without app resources.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void handleArguments(Object... args) {
            calls.add("handleArguments");
            // Only the constructor with varargs supplies an argument, and the test passes a
            // String.
            arg = (String) args[0];
        }

        @Override
        public void init() {
            calls.add("init:" + arg);
            // A non-null result can only come after inflation, so the assertion on text proves
            // that init runs after the layout exists.
            text = findViewById(android.R.id.text1);
        }

        @Override
        public void onResume() {
            // The base handling runs first, and the call is recorded afterwards.
            super.onResume();
            calls.add("onResume");
        }

        @Override
        public void onStop() {
            super.onStop();
            calls.add("onStop");
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            calls.add("onDestroy");
        }
    }

    private ActivityController<MainWebViewActivity> host() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainWebViewActivity.class)
                .putExtras(WebForwardData.defaultOpen("t", "about:blank"));
        // setup() takes the activity through create, start and resume, so the host is already
        // resumed when a test starts.
        return Robolectric.buildActivity(MainWebViewActivity.class, intent).setup();
    }

    @Test
    public void addToParentInflatesThenArgumentsThenInit() {
        MainWebViewActivity activity = host().get();
        FrameLayout parent = new FrameLayout(activity);
        ProbeView view = new ProbeView(activity, parent, "given");
        // Construction alone attaches nothing; only addToParent adds the root view.
        assertEquals(0, parent.getChildCount());

        view.addToParent();

        assertEquals(Arrays.asList("handleArguments", "init:given"), view.calls);
        assertEquals("given", view.arg);
        // The inflated rootView becomes the parent's first child.
        assertSame(view.rootView, parent.getChildAt(0));
        assertNotNull(view.text);

        ProbeView plain = new ProbeView(activity, new FrameLayout(activity));
        plain.addToParent();
        // With no constructor arguments, handleArguments is skipped and arg keeps "initial".
        assertEquals(Arrays.asList("init:initial"), plain.calls);
    }

    @Test
    public void subscribedViewFollowsTheActivityLifecycle() {
        ActivityController<MainWebViewActivity> controller = host();
        MainWebViewActivity activity = controller.get();
        ProbeView view = new ProbeView(activity, new FrameLayout(activity));
        view.addToParent();
        view.subscribeActivityLifeCycle();

        // The view subscribes after setup's first resume, so only the resume in this chain reaches
        // it. ProbeView does not override onPause, which is why the expected list holds one
        // onResume, then onStop and onDestroy.
        controller.pause().resume().pause().stop().destroy();

        assertEquals(Arrays.asList("init:initial", "onResume", "onStop", "onDestroy"), view.calls);
    }
}
