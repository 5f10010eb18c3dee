/*
 * Builds the concrete binding for the notification dialog. A static table assigns slots in the
 * array that mapBindings fills: cancel_tv gets 1 and agree gets 2, while slot 0 holds the root
 * ConstraintLayout, which this class keeps for itself. The layout declares no variables or
 * observed fields, so one dirty flag is the only state. invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the object's own lock.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class OpenNotificationDialogBindingImpl extends OpenNotificationDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is taken by the root, so view ids are numbered from 1, and the array needs 3
        // entries, for indices 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel_tv, 1);
        sViewsWithIds.put(R.id.agree, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public OpenNotificationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 3 slots, one more than the highest index in sViewsWithIds, so that
        // bindings[2] exists for agree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private OpenNotificationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor, agree then cancelTv, not slot order:
        // bindings[2] becomes agree and bindings[1] becomes cancelTv.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so one executeBindings pass is still
        // queued after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, because nothing in this layout is bound to data.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a pass just clears the flag, and
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
