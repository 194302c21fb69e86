/* Stand-in for the first-use guide library: called once a guide page's layout is inflated. */
package g.c.a.a.c;

import android.view.View;

public interface d_2 {
    void a(View view, com.app.hubert.guide.core.b_2 controller);
}
