package com.pelbelia.main.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.pelbelia.TestUtil;
import com.pelbelia.main.MeSession;
import com.pelbelia.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharePrenticeActivityTest {

    private static Bitmap shown(SharePrenticeActivity a, int id) {
        ImageView view = (ImageView) a.findViewById(id);
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void thePosterChosenCarriesTheLinkAndIsShared() {
        MeSession.login("13800000002");
        SharePrenticeActivity.start(RuntimeEnvironment.getApplication(), true);
        final SharePrenticeActivity a = Robolectric.buildActivity(SharePrenticeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TestUtil.waitFor(() -> shown(a, R.id.sle_image) != null && shown(a, R.id.image_share2) != null);

        a.findViewById(R.id.image_share2).performClick();
        Bitmap poster = shown(a, R.id.sle_image);
        assertEquals(600, poster.getWidth());
        // poster 2 puts its 160x160 link image at (40, 700) on the plain coloured poster
        assertNotEquals(Color.WHITE, poster.getPixel(20, 20));
        assertEquals(Color.WHITE, poster.getPixel(40 + 159, 700 + 159));
        assertNotEquals(Color.WHITE, poster.getPixel(40 + 161, 700 + 159));

        a.findViewById(R.id.share_prentice_commit).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getBooleanExtra("task", false));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.pelbelia.main.fileprovider/share/share.png", image.toString());
    }
}
