/*
 * Builds OtherVersionItemLayoutBinding by mapping the layout's seven id-bearing views plus the
 * root into an eight-slot array, then casting each slot to its field type in the superclass
 * constructor. The item binds no variables, so the rebind cycle only sets and clears a dirty flag:
 * invalidateAll sets it, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priritia.R;

public class OtherVersionItemLayoutBindingImpl extends OtherVersionItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must agree with the constructor's indices. For example, R.id.drop_tv maps
        // to 7, which the constructor casts to TextView for dropTv.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.other_name, 1);
        sViewsWithIds.put(R.id.unSale_layout, 2);
        sViewsWithIds.put(R.id.tv_status, 3);
        sViewsWithIds.put(R.id.sale_layout, 4);
        sViewsWithIds.put(R.id.now_price, 5);
        sViewsWithIds.put(R.id.higher_price, 6);
        sViewsWithIds.put(R.id.drop_tv, 7);
    }

    public OtherVersionItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 covers slot 0 for the root plus slots 1 to 7 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OtherVersionItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // layout is the root, so its tag is cleared before setRootTag stores this binding on it.
        this.layout.setTag(null);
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
            // Only the flag is cleared; no view is written.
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
