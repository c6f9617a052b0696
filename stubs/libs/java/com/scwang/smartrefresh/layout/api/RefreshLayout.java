// Stand-in for SmartRefreshLayout 1.x RefreshLayout: only what this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
}
