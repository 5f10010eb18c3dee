package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of MyWalletActivityViewBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class MyWalletActivityViewBindingImpl extends MyWalletActivityViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the bindings slot for that id. Slot 0 is the root LinearLayout, and 1 to 8
        // follow the parent constructor's parameter order.
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.coin_banner_slot, 2);
        sViewsWithIds.put(R.id.coin_purchase_page, 3);
        // coin_root_container is cast to LinearLayoutCompat below. The view at this id in the
        // layout must be that class or a subclass.
        sViewsWithIds.put(R.id.coin_root_container, 4);
        sViewsWithIds.put(R.id.coin_scroller, 5);
        sViewsWithIds.put(R.id.img_bg, 6);
        sViewsWithIds.put(R.id.refresh_coin_root, 7);
        // Slot 8 is the highest number, so the array passed to mapBindings needs at least 9
        // entries.
        sViewsWithIds.put(R.id.top_head_view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public MyWalletActivityViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is root slot 0 plus eight id slots. Adding an id means raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyWalletActivityViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is registered. The casts must follow
        // slot order 1 to 8, as each maps to one constructor parameter.
        super(bindingComponent, root, 0
            , (com.priritia.sonkwoandroid.coin.kit.CoinPageBottomBar) bindings[1]
            , (com.priritia.sonkwoandroid.coin.kit.CoinBannerSlotView) bindings[2]
            , (com.priritia.sonkwoandroid.coin.kit.CoinPurchasePageView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (com.obnotro.common.view.AspectRatioLayout) bindings[6]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[7]
            , (com.priritia.sonkwoandroid.coin.kit.CoinInfoHeaderView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the tag mapBindings read to locate the root.
        this.mboundView0.setTag(null);
        // Records this binding on the root so bind or getBinding on that view returns this object.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. requestRebind schedules executeBindings, which resets it
                // to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, because the constructor ends in
            // invalidateAll.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the same lock as invalidateAll, so an invalidation
            // arriving during a pass is kept for the next one.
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
