/* Stand-in for the first-use guide library: called to draw over a highlight's area. */
package g.c.a.a.c;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface c_2 {
    void a(Canvas canvas, RectF rect);
}
