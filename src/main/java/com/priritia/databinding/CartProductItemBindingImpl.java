/*
 * Binds the cart_product_item layout to typed view references. A static table gives nineteen view
 * ids slots 1 to 19. The public constructor lets mapBindings fill a 20-slot array whose slot 0 is
 * the root MessageLeftLayout, then casts each slot and passes it to CartProductItemBinding in that
 * class's parameter order. No variables or observable fields are handled. The only state is a
 * dirty bit that invalidateAll sets and executeBindings clears.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class CartProductItemBindingImpl extends CartProductItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers per view id; for example R.id.add maps to slot 18, cast to ImageView and passed
     * as the first view argument.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_product, 1);
        sViewsWithIds.put(R.id.iv_check, 2);
        sViewsWithIds.put(R.id.check, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.ll_coupons, 6);
        sViewsWithIds.put(R.id.ticket, 7);
        sViewsWithIds.put(R.id.ticket_to, 8);
        sViewsWithIds.put(R.id.ll_mention, 9);
        sViewsWithIds.put(R.id.stock_tip, 10);
        sViewsWithIds.put(R.id.tv_sale, 11);
        sViewsWithIds.put(R.id.split, 12);
        sViewsWithIds.put(R.id.count, 13);
        sViewsWithIds.put(R.id.split1, 14);
        sViewsWithIds.put(R.id.container_combined_price_view, 15);
        sViewsWithIds.put(R.id.reduce, 16);
        sViewsWithIds.put(R.id.num, 17);
        sViewsWithIds.put(R.id.add, 18);
        sViewsWithIds.put(R.id.delete, 19);
    }

    public CartProductItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots are the nineteen mapped ids plus root slot 0; a null sIncludes means no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private CartProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observed-field count. Each cast throws ClassCastException if the
        // layout holds a different type at that id; for example slot 2 (iv_check) must be a
        // LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (com.obnotro.common.utils.MessageLeftLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // slide is the root, so its mapping tag is cleared before setRootTag links the root to
        // this binding.
        this.slide.setTag(null);
        setRootTag(root);
        // Placed last so the first scheduled pass sees every field assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the all-ones initial value to 0x1, the single flag in use.
                mDirtyFlags = 0x1L;
        }
        // Requested after leaving the lock.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock as the writers, so a change made on another thread is
            // seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any variableId without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag is reset to 0, because there are no expressions to evaluate;
        // hasPendingBindings then stays false until invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
