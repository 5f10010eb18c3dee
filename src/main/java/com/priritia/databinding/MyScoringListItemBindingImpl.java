/*
 * Looks up the nine views of an inflated my_scoring_list_item and passes them to
 * MyScoringListItemBinding in the parent's field order. mapBindings fills a nine-slot array: slot
 * 0 holds the root, and the other slots hold the ids listed in sViewsWithIds. The constructor
 * casts each slot to its field type. Nothing is bound to any view, so executeBindings only clears
 * mDirtyFlags, the sole state, which is guarded by this object's lock.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priritia.R;

public class MyScoringListItemBindingImpl extends MyScoringListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_layout, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.count_percent, 3);
        sViewsWithIds.put(R.id.count_tight, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.now_score, 6);
        sViewsWithIds.put(R.id.old_score, 7);
        // Slot 0 is the root, so the top slot 8 needs the array size 9 passed to mapBindings. A
        // new id here needs a larger size and a matching cast in the constructor.
        sViewsWithIds.put(R.id.exchange_state, 8);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public MyScoringListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyScoringListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.title sits in slot 5, so bindings[5] becomes the title field. The root in
        // slot 0 becomes rlScore.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (com.obnotro.common.view.AspectRatioLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        // The root's tag is cleared and then replaced by this binding through setRootTag, so the
        // binding can be found from the view later. invalidateAll runs last, so the rebind it
        // requests comes after every field is set.
        this.rlScore.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this 64-bit write whole for readers on other threads, because
                // Java does not guarantee that for a plain long.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

}
