// Stand-in for SmartRefreshLayout 1.1: the states a refresh goes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing
}
