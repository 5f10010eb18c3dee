/*
 * Concrete binding for the rank list item. mapBindings walks the item's tree into a 13-slot array,
 * the private constructor casts each slot to the view type of the matching base field, and
 * invalidateAll then requests a first rebind. No variables are bound, so executeBindings just
 * clears mDirtyFlags, and hasPendingBindings turns false after it runs.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ObnotroRankCommonItemBindingImpl extends ObnotroRankCommonItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twelve ids take slots 1 to 12 and slot 0 holds the root, which is why 13 is passed as
        // the array size. A new id needs the next free slot and a larger size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.priritia.R.id.rank_img, 1);
        sViewsWithIds.put(com.priritia.R.id.rank_tv, 2);
        sViewsWithIds.put(com.priritia.R.id.game_img, 3);
        sViewsWithIds.put(com.priritia.R.id.coupon_price, 4);
        sViewsWithIds.put(com.priritia.R.id.sku_state, 5);
        sViewsWithIds.put(com.priritia.R.id.iv_key, 6);
        sViewsWithIds.put(com.priritia.R.id.game_name_tv, 7);
        sViewsWithIds.put(com.priritia.R.id.flex_layout, 8);
        sViewsWithIds.put(com.priritia.R.id.price_layout, 9);
        sViewsWithIds.put(com.priritia.R.id.current_price_txt, 10);
        sViewsWithIds.put(com.priritia.R.id.orig_price_txt, 11);
        sViewsWithIds.put(com.priritia.R.id.drop_tv, 12);
    }

    public ObnotroRankCommonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ObnotroRankCommonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical field order, not slot order:
        // couponPrice takes slot 4, currentPriceTxt slot 10, and itemLayout gets the root from
        // slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (com.obnotro.common.view.FlowLayout) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the plain tag on the root view, which mapping has already read, before setRootTag
        // links this binding to the root.
        this.itemLayout.setTag(null);
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
