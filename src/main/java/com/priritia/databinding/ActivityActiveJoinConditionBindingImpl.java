/*
 * Concrete binding for the join-condition layout, whose root is the FrameLayout taskDialogUiRoot
 * around a single JoinLimitationDialogUI. mapBindings fills a two-slot array with the root in slot
 * 0 and the dialog view in slot 1, and the private constructor passes both to the superclass.
 * Without variables or observed fields, binding reduces to setting and clearing one dirty bit.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ActivityActiveJoinConditionBindingImpl extends ActivityActiveJoinConditionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the dialog view gets an id entry; the FrameLayout root is always slot 0, so it
        // needs none.
        sViewsWithIds.put(R.id.task_dialog_ui, 1);
    }

    public ActivityActiveJoinConditionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityActiveJoinConditionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the dialog view and bindings[0] the root, matching the order of the
        // superclass parameters.
        super(bindingComponent, root, 0
            , (com.priritia.sonkwoandroid.limitation.JoinLimitationDialogUI) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        // The root FrameLayout's tag is cleared so that setRootTag can mark it with this binding.
        this.taskDialogUiRoot.setTag(null);

        setRootTag(root);
        // Runs last, once the fields and tags are in place, so the rebind it requests sees a
        // complete binding.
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
        // Returns true for any id without storing the value, since the layout declares no
        // variables.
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
            // There are no expressions to evaluate, so a bind pass only resets the flag to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
