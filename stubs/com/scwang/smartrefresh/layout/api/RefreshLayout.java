// Stand-in for SmartRefreshLayout's refresh-layout interface (library not served).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
