/* Stand-in for the first-use guide library: a highlight's click and draw listeners. */
package g.c.a.a.d;

import android.view.View;

public class c_2 {
    public View.OnClickListener click;
    public g.c.a.a.c.c_2 drew;

    public static class a_2 {
        private final c_2 options = new c_2();

        public a_2 b(View.OnClickListener l) {
            options.click = l;
            return this;
        }

        public a_2 c(g.c.a.a.c.c_2 l) {
            options.drew = l;
            return this;
        }

        public c_2 a() {
            return options;
        }
    }
}
