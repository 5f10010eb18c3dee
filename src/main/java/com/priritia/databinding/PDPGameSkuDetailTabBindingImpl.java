/*
 * Concrete binding for the game detail tab page. It gives the RecyclerView id slot 1 and lets slot
 * 0 hold the root FrameLayout, then passes both to the base constructor. No variables or observed
 * fields exist in this layout, so a dirty flag guarded by the object lock is its only state.
 * invalidateAll sets the flag and requests a rebind, and executeBindings simply clears it.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class PDPGameSkuDetailTabBindingImpl extends PDPGameSkuDetailTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView needs a lookup by id, because the root FrameLayout is always
        // placed at index 0.
        sViewsWithIds.put(R.id.rv_game_sku_detail_page, 1);
    }

    public PDPGameSkuDetailTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 2 slots: index 0 for the root and index 1 for rv_game_sku_detail_page.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PDPGameSkuDetailTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The root FrameLayout arrived as bindings[0]; its tag is cleared before setRootTag stores
        // this binding on it.
        this.layoutGameSkuDetailPage.setTag(null);
        setRootTag(root);
        // Leaves bit 0 set and a rebind requested, so hasPendingBindings is true until the first
        // pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, because no expression in this layout depends on data.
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
            // The pass has nothing to apply, so it only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
