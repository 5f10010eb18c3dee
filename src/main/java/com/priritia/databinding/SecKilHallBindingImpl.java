/*
 * Builds the concrete binding for activity_seckil_hall. mapBindings fills a seven-slot array from
 * the inflated tree, and the constructor casts the slots into the parent's fields while keeping
 * the root ConstraintLayout privately as mboundView0. The dirty flags start with every bit set.
 * invalidateAll resets them to one and schedules a rebind, and executeBindings clears them, since
 * it has no expressions to evaluate.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class SecKilHallBindingImpl extends SecKilHallBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 go to the child views that carry ids, and slot 0 is the root, which is why
        // mapBindings is told to allocate 7 entries.
        sViewsWithIds.put(R.id.layout_hall_header, 1);
        sViewsWithIds.put(R.id.sec_kil_tabs_container, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.rv_sec_kil_sku_list, 4);
        sViewsWithIds.put(R.id.failed_view, 5);
        sViewsWithIds.put(R.id.empty_view, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SecKilHallBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SecKilHallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.priritia.sonkwoandroid.kit.state.view.UIEmptyView) bindings[6]
            , (com.priritia.sonkwoandroid.kit.state.view.UIFailedView) bindings[5]
            , (com.priritia.sonkwoandroid.mall.seckil.kit.SecKilHallTopView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[2]
            );
        // The root is not a public field of the parent class, so it is kept here as mboundView0.
        // The cast requires the layout's top element to be a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Any non-zero flag counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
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
