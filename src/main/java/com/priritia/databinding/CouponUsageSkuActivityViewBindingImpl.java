package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of CouponUsageSkuActivityViewBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class CouponUsageSkuActivityViewBindingImpl extends CouponUsageSkuActivityViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Seven ids fill slots 1 to 7. Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.added_sku_frame, 1);
        sViewsWithIds.put(R.id.coupon_sku_refresh_root, 2);
        sViewsWithIds.put(R.id.coupon_top_navi_tip_view, 3);
        sViewsWithIds.put(R.id.coupon_usage_bottom_bar, 4);
        sViewsWithIds.put(R.id.mall_game_tool_bar, 5);
        sViewsWithIds.put(R.id.mall_game_tool_bar_bottom_ext_container, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CouponUsageSkuActivityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is seven ids plus the root. The count must track the highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CouponUsageSkuActivityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the type the layout declares for that id. A mismatch throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (com.priritia.sonkwoandroid.coupon.kit.CouponUsageHasAddedView) bindings[1]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (com.priritia.sonkwoandroid.coupon.kit.CouponTopNaviTipView) bindings[3]
            , (com.priritia.sonkwoandroid.coupon.kit.CouponUsageBottomBar) bindings[4]
            , (com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, and setRootTag then ties the root to this binding, so a
        // later bind on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 0, then asks for a rebind. hasPendingBindings stays true until
                // executeBindings clears the flags.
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
        // Every variable id is reported as set; the value passed in is never read.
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
        // The read and the clear happen under one lock, so a concurrent invalidateAll is either
        // cleared now or left pending for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
