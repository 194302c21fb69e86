/*
 * Draws text in black onto a new white ARGB bitmap of the given size, wrapping it into lines that
 * fit the width. Drawing stops when the text runs out or the next baseline would fall below the
 * bottom. An empty or null text gives a plain white bitmap.
 */
package com.pelbelia.main.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class ShareBitmapUtil {

    /**
     * The text drawn in black lines on a white bitmap of the given size.
     */
    public static Bitmap createTextBitmap(String text, int width, int height, Object extra) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        if (text == null || text.length() == 0) {
            return bitmap;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The text size is the smaller of a quarter of the height and a tenth of the width, and at
        // least 8 px: 720x400 gives min(100, 72) = 72.
        paint.setTextSize(Math.max(8, Math.min(height / 4f, width / 10f)));
        float lineHeight = paint.getFontSpacing();
        float y = -paint.ascent();
        int start = 0;
        while (start < text.length() && y <= height) {
            // breakText returns how many characters fit in the width. Math.max forces at least
            // one, so a width too narrow for any character still advances start and the loop ends.
            int count = Math.max(1, paint.breakText(text, start, text.length(), true, width, null));
            canvas.drawText(text, start, start + count, 0, y, paint);
            start += count;
            y += lineHeight;
        }
        return bitmap;
    }
}
