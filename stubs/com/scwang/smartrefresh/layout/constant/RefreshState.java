// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.RefreshState):
// the states a SmartRefreshLayout is in.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    /**
     * The library's enum also has pull, release and finishing states between these.
     */
    None, Refreshing, Loading
}
