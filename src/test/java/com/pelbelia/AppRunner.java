/*
 * Runs the app under Robolectric with native graphics on a 360x640dp xhdpi screen. It starts
 * ApiServer, builds MainActivity through its lifecycle, and waits until a list has items on
 * screen. It then draws the window's decor view into a bitmap, writes it as a PNG, and prints each
 * visible text. Two recursive helpers walk the view tree depth first.
 */
package com.pelbelia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelbelia.main.activity.MainActivity;
import com.pelbelia.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app (not a test: `mvn -B test -Dtest=AppRunner`): the API stand-in, then MainActivity;
 * saves the screen to target/app-screen.png and prints the texts on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        // Started first, since setup() runs the activity from create through resume, and requests
        // made then need the server running.
        ApiServer.ensureStarted(RuntimeEnvironment.getApplication());
        final View root = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        // Waits until listShown finds a shown RecyclerView with at least one child view.
        TestUtil.waitFor(() -> listShown(root));
        // At xhdpi (2x) the 360x640dp screen is 720x1280 px; the bitmap takes the decor view's
        // laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath() + "; texts on it:");
        printTexts(root);
    }

    private static boolean listShown(View v) {
        // Only a shown RecyclerView with a child counts; isShown also requires every ancestor to
        // be visible.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (listShown(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void printTexts(View v) {
        // A hidden view ends the walk for its whole subtree, so texts on hidden pages are not
        // printed.
        if (!v.isShown()) {
            return;
        }
        // TextViews with empty text, including buttons and edit fields, are skipped.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
