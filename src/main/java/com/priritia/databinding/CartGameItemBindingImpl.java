/*
 * Binds the cart game item layout to typed view references. A static table gives each view id a
 * slot from 1 to 21. The public constructor lets mapBindings fill a 22-slot array from the
 * inflated hierarchy, then passes the cast views to CartGameItemBinding and keeps the root
 * ConstraintLayout from slot 0 privately. No variables or observable fields are handled. Binding
 * state is therefore one dirty bit: invalidateAll sets it and asks for a rebind, and
 * executeBindings clears it.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class CartGameItemBindingImpl extends CartGameItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; for example R.id.delete
     * goes to slot 21, which the constructor casts to a TextView. Slot 0 has no entry because it
     * always holds the root view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.slide, 1);
        sViewsWithIds.put(R.id.ll_game, 2);
        sViewsWithIds.put(R.id.ll_check, 3);
        sViewsWithIds.put(R.id.iv_check, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.steam_owned_img, 6);
        sViewsWithIds.put(R.id.tv_preSale, 7);
        sViewsWithIds.put(R.id.iv_key, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.ll_coupons, 10);
        sViewsWithIds.put(R.id.ticket, 11);
        sViewsWithIds.put(R.id.ticket_to, 12);
        sViewsWithIds.put(R.id.tv_sale, 13);
        sViewsWithIds.put(R.id.container_combined_price_view, 14);
        sViewsWithIds.put(R.id.ll_price, 15);
        sViewsWithIds.put(R.id.tv_nowPrice, 16);
        sViewsWithIds.put(R.id.tv_oldPrice, 17);
        sViewsWithIds.put(R.id.tv_countPercent, 18);
        sViewsWithIds.put(R.id.tv_Price, 19);
        sViewsWithIds.put(R.id.add_wish, 20);
        sViewsWithIds.put(R.id.delete, 21);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CartGameItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 22 is the 21 id slots plus root slot 0; a null sIncludes means no included
        // layouts are expanded into the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CartGameItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parameter order of the superclass constructor, not in slot
        // order. The 0 is the number of locally observed fields. Each cast throws
        // ClassCastException if the layout holds a different view type at that id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[15]
            , (com.obnotro.common.utils.MessageLeftLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // The root gets slot 0 from mapBindings and is only kept here, not exposed as a superclass
        // field.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read to recognise this view, so that setRootTag can then
        // link the root to this binding for later lookups.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that every view field is assigned before the first binding pass is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts with every bit set; this narrows it to the single bit 0x1,
                // which is the only flag the class uses, so assigning instead of OR-ing loses
                // nothing.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock so the rebind request never runs while holding this object's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write, so a
        // change from another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Nothing is stored; any variableId produces true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (local field count 0), so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, a pass only resets the flag, after which
        // hasPendingBindings reports false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
