/*
 * Concrete binding for the three-item flash-sale layout. The public constructor has mapBindings
 * walk the view tree into a seven-slot array, and the private constructor casts those slots into
 * the superclass's view fields. A long dirty-flag word records whether a rebind is pending, and it
 * is always read and written under this object's lock. invalidateAll raises the flag and requests
 * a rebind, and executeBindings clears it without writing to any view.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class HomeFlashThreeItemBindingImpl extends HomeFlashThreeItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which has no entry
     * here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_aspect_ratio, 1);
        sViewsWithIds.put(R.id.flash_img, 2);
        sViewsWithIds.put(R.id.tv_top_left_label, 3);
        sViewsWithIds.put(R.id.down_percent, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.container_combined_price_view, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public HomeFlashThreeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeFlashThreeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of index order, so each cast must match the view type at that slot;
        // for example slot 6, the combined price container, comes first and slot 1, the aspect
        // ratio layout, is fourth.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.obnotro.common.view.AspectRatioLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 5 is the variable id of flashSaleBean
        if (5 == variableId) {
            setFlashSaleBean((com.priritia.sonkwoandroid.home.bean.FlashSaleBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFlashSaleBean(@Nullable com.priritia.sonkwoandroid.home.bean.FlashSaleBean FlashSaleBean) {
        // Stores the bean only; mDirtyFlags is left as it is, so this call requests no rebind.
        this.mFlashSaleBean = FlashSaleBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset to zero, so hasPendingBindings reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
