// Stand-in for SmartRefreshLayout 1.x RefreshHeader: a type in the listener's signatures only.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
