/*
 * Builds the concrete binding for sec_kill_task_dialog_adapter_item, whose single view is the root
 * itself, so no id map is needed and mapBindings fills only slot 0. The constructor clears the
 * root's tag, stores this binding on it and marks it dirty. With no variables, executeBindings
 * only resets the flags.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SecKillTaskDialogAdapterItemBindingImpl extends SecKillTaskDialogAdapterItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // A null id map means only the root is collected, in slot 0, and the count 1 passed to
        // mapBindings matches that single slot.
        sViewsWithIds = null;
    }

    public SecKillTaskDialogAdapterItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SecKillTaskDialogAdapterItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.priritia.sonkwoandroid.limitation.JoinLimitationItemView) bindings[0]
            );
        // secKillTaskItem is the root here, so this clears the root's tag before setRootTag
        // attaches the binding.
        this.secKillTaskItem.setTag(null);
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
