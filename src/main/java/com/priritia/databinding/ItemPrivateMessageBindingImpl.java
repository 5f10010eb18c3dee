/*
 * Concrete binding for item_private_message: it collects the layout's views into an array once,
 * hands them to the parent's fields, and tracks pending work with one dirty flag. The layout has
 * no variables and observes nothing, so executeBindings only clears the flag, and setVariable and
 * onFieldChange keep no state. Construction runs mapBindings, the parent constructor, tag
 * clearing, setRootTag and invalidateAll in that order.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ItemPrivateMessageBindingImpl extends ItemPrivateMessageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to its slot in the bindings array; slot 0 is kept for the root, so the
        // eight ids take slots 1 to 8 and the array passed to mapBindings has 9 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_body, 1);
        sViewsWithIds.put(R.id.head_img, 2);
        sViewsWithIds.put(R.id.unread, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.delete, 8);
    }

    public ItemPrivateMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's view tree once and fills the 9-slot array; the chained private
        // constructor lets the array exist before super is called.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemPrivateMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order: bindings[6]
        // goes to content, the second parameter, and the root in bindings[0] becomes slide.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (com.obnotro.common.utils.MessageLeftLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root's layout tag has served mapBindings and is cleared; setRootTag then stores this
        // binding on root so it can later be looked up from the view.
        this.slide.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this call inside the constructor replaces
                // that with the single bit 1, and any nonzero value means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // requestRebind only schedules executeBindings and is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings hold while writing.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as set, though the value is not stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no bindings to apply, clearing the flag is the whole pass; hasPendingBindings
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
