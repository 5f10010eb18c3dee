/*
 * Binds the steam rank fragment layout to view handles. A static id table tells mapBindings which
 * of twelve slots each tagged view fills. The private constructor then passes those slots to the
 * parent constructor, keeps slot 0 as the root, and calls invalidateAll to schedule the first
 * pass. The layout has no variables or observed fields, so the rebind cycle only sets and clears
 * mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings share under a lock on
 * this.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SteamRankFragmentLayoutBindingImpl extends SteamRankFragmentLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indices in the array mapBindings returns; indices
        // 1 to 11 are used and slot 0 holds the root, so the array size passed below is 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.priritia.R.id.title_layout, 1);
        sViewsWithIds.put(com.priritia.R.id.title_one, 2);
        sViewsWithIds.put(com.priritia.R.id.title_two, 3);
        sViewsWithIds.put(com.priritia.R.id.title_three, 4);
        sViewsWithIds.put(com.priritia.R.id.refresh_layout, 5);
        sViewsWithIds.put(com.priritia.R.id.game_common_rcv, 6);
        sViewsWithIds.put(com.priritia.R.id.bottom_layout, 7);
        sViewsWithIds.put(com.priritia.R.id.hind_img, 8);
        sViewsWithIds.put(com.priritia.R.id.hind_txt, 9);
        sViewsWithIds.put(com.priritia.R.id.close_img, 10);
        sViewsWithIds.put(com.priritia.R.id.shimmer_layout, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SteamRankFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 12-slot array from the view tree under root; it runs inside the
        // this(...) call because that call must come first in a constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SteamRankFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks one slot for the parent constructor's parameters, in their order; for
        // example bindings[7] is the bottom_layout view and goes first, and bindings[11], the
        // shimmer_layout view, comes seventh. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[5]
            , (com.obnotro.common.view.ShimmerLayout) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root layout carried after inflation; setRootTag then stores this
        // binding's tag on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // The layout declares no variables, so the value is not stored and true is returned for
        // any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields there is nothing to observe, so every change reports false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to views, so a pass only clears the flags, which
            // ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
