/* Stand-in for YCRefreshView's InterItemView (library not served): a header or footer of a RecyclerArrayAdapter. */
package org.yczbj.ycrefreshviewlib.inter;

import android.view.View;
import android.view.ViewGroup;

public interface InterItemView {
    View onCreateView(ViewGroup parent);

    void onBindView(View headerView);
}
