/*
 * Connects the abstract search result binding to real views. The public constructor runs
 * mapBindings over the root view, gets back an array with one slot per view, casts each slot into
 * its field, tags the root and then marks the binding dirty. No binding expressions exist here, so
 * the dirty flag only records that a rebind was asked for, and executeBindings simply clears it.
 * mDirtyFlags is read and written only while holding the binding's own lock.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priritia.R;

public class SearchResultVirtualLayoutBindingImpl extends SearchResultVirtualLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its slot in the bindings array, with slot 0 kept for the root; for
        // example, R.id.game_result_rcv maps to 3, and bindings[3] becomes gameResultRcv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.result_refresh_layout, 1);
        sViewsWithIds.put(R.id.tv_result_num, 2);
        sViewsWithIds.put(R.id.game_result_rcv, 3);
        sViewsWithIds.put(R.id.sell_well_layout, 4);
        sViewsWithIds.put(R.id.no_result, 5);
        sViewsWithIds.put(R.id.hot_game_tv, 6);
        sViewsWithIds.put(R.id.sell_well_refresh_layout, 7);
        sViewsWithIds.put(R.id.game_sell_well_rcv, 8);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public SearchResultVirtualLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 is one root slot plus the eight ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SearchResultVirtualLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after super returns and sets every bit; this call
        // narrows the flags to 1 before the constructor finishes, then schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
