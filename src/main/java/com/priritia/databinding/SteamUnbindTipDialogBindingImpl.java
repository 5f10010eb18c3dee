/*
 * Binds the steam unbind tip dialog layout. The static table maps nine view ids to slots 1 to 9,
 * mapBindings fills a 10-slot array with slot 0 as the root, and the private constructor hands the
 * slots to the parent's fields. With no variables and no observed fields, the rebind cycle only
 * raises and clears mDirtyFlags under a lock on this.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SteamUnbindTipDialogBindingImpl extends SteamUnbindTipDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow layout order: cl_title is 1 and unbind is 9, which leaves slot 0 for
        // the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.priritia.R.id.cl_title, 1);
        sViewsWithIds.put(com.priritia.R.id.close, 2);
        sViewsWithIds.put(com.priritia.R.id.tip1, 3);
        sViewsWithIds.put(com.priritia.R.id.num1, 4);
        sViewsWithIds.put(com.priritia.R.id.tip2, 5);
        sViewsWithIds.put(com.priritia.R.id.num2, 6);
        sViewsWithIds.put(com.priritia.R.id.tip3, 7);
        sViewsWithIds.put(com.priritia.R.id.cancel, 8);
        sViewsWithIds.put(com.priritia.R.id.unbind, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SteamUnbindTipDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 covers the root plus the nine ids in the table; the filled array goes to
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SteamUnbindTipDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's alphabetical parameters; bindings[8] is the
        // cancel view and comes first, bindings[1] is cl_title and comes second. The 0 means no
        // observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's post-inflation tag before setRootTag stores this binding's tag on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first invalidation sets the flag to 1 and schedules a pass.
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
            // Any nonzero flag, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not stored, and true comes back for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
