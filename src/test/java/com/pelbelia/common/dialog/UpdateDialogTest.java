/*
 * Checks UpdateDialog's progress and its cancel switch after it is shown from a FragmentActivity;
 * show() commits the dialog fragment, idles the main looper so the Dialog is created, and returns
 * it.
 */
package com.pelbelia.common.dialog;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.pelbelia.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(FragmentActivity.class);
    }

    private Dialog show(UpdateDialog dialog) {
        dialog.show(activity.getSupportFragmentManager(), "update");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getDialog();
    }

    @Test
    public void progressSetBeforeTheViewIsShown() {
        UpdateDialog dialog = new UpdateDialog();
        // Set before the view exists; the value is kept and shown once the dialog is up.
        dialog.setProgress(40);
        show(dialog);

        assertEquals(40, dialog.getProgress());
        // After showing, new values are read back at once.
        dialog.setProgress(70);
        assertEquals(70, dialog.getProgress());
    }

    @Test
    public void cancelNotAllowedKeepsItOpenOnBackKeyAndTouchOutside() {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setCanCancel(false);
        Dialog window = show(dialog);

        // With cancelling off, the cancel button is GONE rather than just hidden.
        assertEquals(View.GONE, window.findViewById(R.id.cancel).getVisibility());
        // A full down and up press of back, then a touch outside; the idle lets any dismissal that
        // was posted run before the check.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        window.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing());
        // Style dialog2 dims the screen behind.
        assertNotEquals(0, window.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
