/*
 * Connects the views of consult_tab_item to the fields of ConsultTabItemBinding without binding
 * any values into them. The public constructor has mapBindings fill a six-slot array from the view
 * tree. The private constructor casts the slots into the superclass fields and keeps the
 * NestedScrollView root. invalidateAll then sets the one dirty bit and requests a rebind.
 * executeBindings only clears that bit, after which hasPendingBindings returns false.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;

public class ConsultTabItemBindingImpl extends ConsultTabItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids map to slots 1 to 5 with the root at 0, hence the array size of 6; this order fixes
        // which cast below receives which view.
        sViewsWithIds.put(R.id.consult_layout, 1);
        sViewsWithIds.put(R.id.consult_title_layout, 2);
        sViewsWithIds.put(R.id.info_title, 3);
        sViewsWithIds.put(R.id.seek_more_theme, 4);
        sViewsWithIds.put(R.id.consult_rcv, 5);
    }
    // views
    @NonNull
    private final NestedScrollView rootLayout;

    public ConsultTabItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ConsultTabItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, 1, 5, 2, 3, 4, not in slot order.
        // Swapping two would put a view in the wrong field or fail its cast.
        super(bindingComponent, root, 0
            , (LinearLayoutCompat) bindings[1]
            , (RecyclerView) bindings[5]
            , (LinearLayoutCompat) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.rootLayout = (NestedScrollView) bindings[0];
        // Removes the root's binding tag after it is captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0, the only flag in the mapping.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked read of the flags that invalidateAll and executeBindings also write.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Nothing is written to views; the pass only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
