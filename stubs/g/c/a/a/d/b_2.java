/* Stand-in for the first-use guide library: one highlighted view of a guide page. */
package g.c.a.a.d;

import android.view.View;

public class b_2 {
    public enum a_2 {CIRCLE}

    public final View target;
    public final c_2 options;

    b_2(View target, c_2 options) {
        this.target = target;
        this.options = options;
    }
}
