/*
 * Binds the task center activity layout, whose RelativeLayout root holds four tagged views. The id
 * table gives those views slots 1 to 4, mapBindings fills a 5-slot array, and the private
 * constructor hands the slots to the parent fields. Passes of the rebind cycle only set and clear
 * mDirtyFlags, since the layout has no variables or observed fields.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class TaskCenterActivityBindingImpl extends TaskCenterActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow layout order: tool_bar is 1, title_bar 2, tab_layout 3 and
        // task_center_vp 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.priritia.R.id.tool_bar, 1);
        sViewsWithIds.put(com.priritia.R.id.title_bar, 2);
        sViewsWithIds.put(com.priritia.R.id.tab_layout, 3);
        sViewsWithIds.put(com.priritia.R.id.task_center_vp, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public TaskCenterActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TaskCenterActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to the parent's order: bindings[3] is tab_layout and goes first,
        // bindings[1] is tool_bar and goes last. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.obnotro.common.AppTitleBar) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's post-inflation tag; setRootTag then stores this binding's tag on root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raises the dirty flag and schedules the first pass.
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
                // Any nonzero flag means a pass is still due.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The value is ignored and true is returned for any id.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // With no local fields, every change is reported as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
