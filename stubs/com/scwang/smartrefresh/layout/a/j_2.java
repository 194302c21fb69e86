// Stand-in for SmartRefreshLayout's refresh-layout interface (library not served; obfuscated name kept as the callers use it).
package com.scwang.smartrefresh.layout.a;

public interface j_2 {
}
