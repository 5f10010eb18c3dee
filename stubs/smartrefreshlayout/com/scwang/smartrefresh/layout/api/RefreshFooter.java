/* Stand-in for SmartRefreshLayout 1.1's RefreshFooter (library not served): the view shown below the content while loading more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** @return whether the footer shows the "no more data" state now */
    boolean setNoMoreData(boolean noMoreData);
}
