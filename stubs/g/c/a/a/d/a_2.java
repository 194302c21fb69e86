/* Stand-in for the first-use guide library: one guide page (layout, highlights, listeners). */
package g.c.a.a.d;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final List<b_2> highlights = new ArrayList<>();
    public int layoutRes;
    public g.c.a.a.c.d_2 inflated;
    public boolean cancelable = true;

    public static a_2 m() {
        return new a_2();
    }

    public a_2 b(View target, b_2.a_2 shape, c_2 options) {
        return c(target, options);
    }

    public a_2 c(View target, c_2 options) {
        highlights.add(new b_2(target, options));
        return this;
    }

    public a_2 o(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public a_2 p(g.c.a.a.c.d_2 listener) {
        inflated = listener;
        return this;
    }

    public a_2 n(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }
}
