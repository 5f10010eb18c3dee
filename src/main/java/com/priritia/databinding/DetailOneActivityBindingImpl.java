/*
 * Finds the views of detail_one_activity and hands them to DetailOneActivityBinding, with no
 * values bound into them. mapBindings fills an eleven-slot array, with the root at slot 0 and ten
 * ids at slots 1 to 10. The private constructor casts each slot to its field's type. The root
 * itself becomes coordinatorLayout rather than a separate root field. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty bit under the object's lock, and the
 * first executeBindings pass only clears it.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.AppTitleBar;
import com.obnotro.common.view.ShimmerLayout;
import com.priritia.R;

public class DetailOneActivityBindingImpl extends DetailOneActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id gets a fixed slot, and the array size of 11 passed below is the highest slot
        // plus one. Adding a view means adding a new slot here and raising the size.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.detail_container, 2);
        sViewsWithIds.put(R.id.ll_error_view, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.refresh_btn, 5);
        sViewsWithIds.put(R.id.cl_404, 6);
        sViewsWithIds.put(R.id.iv, 7);
        sViewsWithIds.put(R.id.tv, 8);
        sViewsWithIds.put(R.id.go, 9);
        sViewsWithIds.put(R.id.shimmer_layout, 10);
    }

    public DetailOneActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DetailOneActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, with slot 0, the root, passed as the
        // RelativeLayout second argument. A view whose type changed in the layout would fail its
        // cast here with ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[2]
            , (TextView) bindings[9]
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[3]
            , (Button) bindings[5]
            , (ShimmerLayout) bindings[10]
            , (AppTitleBar) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            );
        // The root is reached through the inherited field because this class keeps no root field
        // of its own; its binding tag is cleared.
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it overwrites the all-ones initial value.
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
        // Clearing under the lock pairs with invalidateAll, so a refresh requested after this
        // point sets the bit again and shows as pending.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
