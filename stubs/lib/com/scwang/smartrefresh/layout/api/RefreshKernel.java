// Stand-in for SmartRefreshLayout 1.1: the layout's handle that a header is initialised with.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
