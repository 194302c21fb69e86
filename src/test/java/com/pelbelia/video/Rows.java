package com.pelbelia.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelbelia.TestUtil;
import com.pelbelia.common.custom.CommonRefreshView;
import com.pelbelia.main.R;

import static org.robolectric.Shadows.shadowOf;

/** Rows of a CommonRefreshView as the user sees them, and the screens a tap starts. */
public class Rows {

    public static View row(final CommonRefreshView list, final int position) {
        TestUtil.waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list.findItemView(position) != null;
        });
        return list.findItemView(position);
    }

    public static String title(CommonRefreshView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
    }

    /** The next screen the activity starts (a reply may have to arrive first). */
    public static Intent started(final Activity activity) {
        final Intent[] next = new Intent[1];
        TestUtil.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
