/*
 * Stand-in for the helper library's lib.common.util.StringUtil2: the one isEmpty its callers use.
 */
package lib.common.util;

public class StringUtil2 {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
