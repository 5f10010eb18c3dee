/* Stand-in for SmartRefreshLayout 1.1's RefreshInternal (library not served): what the layout asks of a header or footer. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Unlike the library's interface, there is no onMoving or onFinish here.
 */
public interface RefreshInternal {
    View getView();

    /** The layout's state changed; the view shows it. */
    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
