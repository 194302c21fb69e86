/* Stand-in for the first-use guide library (entry point, obfuscated name): with(activity). */
package g.c.a.a;

import android.app.Activity;

public class a_2 {
    public static com.app.hubert.guide.core.a_2 a(Activity activity) {
        return new com.app.hubert.guide.core.a_2(activity);
    }
}
