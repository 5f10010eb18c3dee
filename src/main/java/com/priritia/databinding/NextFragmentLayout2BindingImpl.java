/*
 * Builds NextFragmentLayout2Binding from a root view that has no id-mapped children. mapBindings
 * fills a single slot holding the root FrameLayout, which becomes rnContainerLayout. The rebind
 * cycle only sets and clears a dirty flag.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NextFragmentLayout2BindingImpl extends NextFragmentLayout2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public NextFragmentLayout2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot holds only the root; sViewsWithIds is null because no child view is looked up
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NextFragmentLayout2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        // rnContainerLayout is the root, so its tag is cleared here before setRootTag stores this
        // binding on the same view.
        this.rnContainerLayout.setTag(null);
        setRootTag(root);
        // Runs after the dirty flag initializer, leaving the flag at 1 with a rebind requested.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag without touching any view; there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
