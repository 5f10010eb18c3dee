package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of PDPLuckyBagSkuFragmentBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class PDPLuckyBagSkuFragmentBindingImpl extends PDPLuckyBagSkuFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the constructor's argument order. Renumbering any one of them means
        // changing the matching cast in the constructor.
        sViewsWithIds.put(R.id.banner_item_layout, 1);
        sViewsWithIds.put(R.id.check, 2);
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.exchange, 5);
        sViewsWithIds.put(R.id.lucky_bag_page_refresh, 6);
        sViewsWithIds.put(R.id.notice, 7);
        sViewsWithIds.put(R.id.pdp_lucky_bag_bottom_bar, 8);
        sViewsWithIds.put(R.id.scroll_lucky_bag_container, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public PDPLuckyBagSkuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots: the root in slot 0 plus the nine views listed in the static
        // block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PDPLuckyBagSkuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is watched, which is why onFieldChange has
        // no cases.
        super(bindingComponent, root, 0
            , (com.priritia.sonkwoandroid.pdp.ui.kit.SkuBannerWrapperKitView) bindings[1]
            , (com.priritia.sonkwoandroid.pdp.ui.luckybagkit.CheckSkuOwedView) bindings[2]
            , (com.priritia.sonkwoandroid.pdp.ui.luckybagkit.LuckyBagContentView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (com.priritia.sonkwoandroid.pdp.ui.luckybagkit.ExchangeSkuView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[6]
            , (com.priritia.sonkwoandroid.pdp.ui.luckybagkit.LuckyBagNoticeKitView) bindings[7]
            , (com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, so setRootTag can attach this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because there are no variables or observed fields to
                // mark separately.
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
        // Every variable id is accepted and nothing is stored, so callers never get false back.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the same lock as hasPendingBindings makes it report false
            // until the next invalidateAll.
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
