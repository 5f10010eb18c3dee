/*
 * Concrete binding for the two-item flash-sale layout. mapBindings fills an eight-slot array from
 * the view tree, and the private constructor casts each slot into the view fields of
 * HomeFlashTwoItemBinding. The root at slot 0 is exposed as itemLayout rather than kept in a
 * private field. A dirty-flag word, guarded by this object's lock, records a pending rebind;
 * invalidateAll sets it and requests one, and executeBindings clears it without touching the
 * views.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class HomeFlashTwoItemBindingImpl extends HomeFlashTwoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_aspect_ratio, 1);
        sViewsWithIds.put(R.id.flash_img, 2);
        sViewsWithIds.put(R.id.tv_top_left_label, 3);
        sViewsWithIds.put(R.id.down_percent, 4);
        sViewsWithIds.put(R.id.stream_icon, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.container_combined_price_view, 7);
    }

    public HomeFlashTwoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HomeFlashTwoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; for example slot 7, the
        // combined price container, is first, and slot 0, the root, is fourth as itemLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (com.obnotro.common.view.AspectRatioLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.itemLayout.setTag(null);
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
        // Any other id returns false; a value that is not a FlashSaleBean fails with
        // ClassCastException, while null is stored.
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
        // Stores the bean only; mDirtyFlags is not touched, so nothing is rebound by this call.
        this.mFlashSaleBean = FlashSaleBean;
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
