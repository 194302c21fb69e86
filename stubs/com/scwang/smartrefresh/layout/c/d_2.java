// Stand-in for SmartRefreshLayout's refresh listener (library not served; obfuscated names kept as the callers use them).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j_2;

public interface d_2 {
    /**
     * A refresh was asked for.
     */
    void d(j_2 layout);
}
