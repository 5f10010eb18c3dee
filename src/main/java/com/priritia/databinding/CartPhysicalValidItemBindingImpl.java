/*
 * Binds the cart_physical_valid_item layout to typed view references. A static table gives seven
 * view ids slots 1 to 7. The public constructor lets mapBindings fill an 8-slot array whose slot 0
 * is the root MessageLeftLayout, then passes the cast views to CartPhysicalValidItemBinding. No
 * variables or observable fields are handled. invalidateAll sets one dirty bit and asks for a
 * rebind, and executeBindings clears that bit.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class CartPhysicalValidItemBindingImpl extends CartPhysicalValidItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers per view id; for example R.id.add_cart maps to slot 6, which becomes the first
     * view argument below.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_check, 1);
        sViewsWithIds.put(R.id.ll_img, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.status, 5);
        sViewsWithIds.put(R.id.add_cart, 6);
        sViewsWithIds.put(R.id.delete, 7);
    }

    public CartPhysicalValidItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots are the seven mapped ids plus root slot 0; a null sIncludes means no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CartPhysicalValidItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters; bindings[0], the root, becomes slide.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.obnotro.common.utils.MessageLeftLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // slide is the root, so its mapping tag is cleared before setRootTag links the root to
        // this binding.
        this.slide.setTag(null);
        setRootTag(root);
        // Last, so the scheduled first pass runs on a fully assigned binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones initial value to the single flag bit 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked read pairs with the locked writes in invalidateAll and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any variableId gets true; nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // A pass has nothing to bind and only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
