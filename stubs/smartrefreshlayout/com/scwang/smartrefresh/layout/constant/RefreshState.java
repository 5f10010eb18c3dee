/* Stand-in for SmartRefreshLayout 1.1's RefreshState (library not served): the states of the refresh layout. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullDownCanceled, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullUpToLoad, PullUpCanceled, ReleaseToLoad, Loading, LoadFinish;

    public boolean isHeader() {
        return this == PullDownToRefresh || this == PullDownCanceled || this == ReleaseToRefresh || this == Refreshing || this == RefreshFinish;
    }

    public boolean isFooter() {
        return this == PullUpToLoad || this == PullUpCanceled || this == ReleaseToLoad || this == Loading || this == LoadFinish;
    }
}
