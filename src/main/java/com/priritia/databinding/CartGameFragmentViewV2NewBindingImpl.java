package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of CartGameFragmentViewV2NewBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class CartGameFragmentViewV2NewBindingImpl extends CartGameFragmentViewV2NewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the binding slot that holds its view. Slot 0 is the root and is not
        // listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cart_discount_details_view, 1);
        sViewsWithIds.put(R.id.cart_game_bottom_bar, 2);
        sViewsWithIds.put(R.id.cart_game_refresh_root, 3);
        sViewsWithIds.put(R.id.cart_game_show_price_off_only_switch, 4);
        sViewsWithIds.put(R.id.cart_hint_tip, 5);
        sViewsWithIds.put(R.id.mall_game_tool_bar, 6);
        sViewsWithIds.put(R.id.mall_game_tool_bar_bottom_ext_container, 7);
        // Slot numbers must line up with the casts in the private constructor. Otherwise a view
        // lands in a field of the wrong type.
        sViewsWithIds.put(R.id.recyclerview, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public CartGameFragmentViewV2NewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root at 0 plus the eight ids at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CartGameFragmentViewV2NewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, so onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (com.priritia.sonkwoandroid.cart.kit.CartDiscountDetailsViewV2) bindings[1]
            , (com.priritia.sonkwoandroid.cart.kit.CartBottomBarV2) bindings[2]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (com.priritia.sonkwoandroid.cart.kit.CartShowPriceOffOnlySwitchView) bindings[4]
            , (com.priritia.sonkwoandroid.cart.kit.CartHintTipView) bindings[5]
            , (com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag. The binding itself is attached by setRootTag below.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets to the single flag rather than OR-ing into it, since only one bit exists.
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
        // There are no observed fields, so there are no cases. Returning false means a field
        // change never schedules a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets hasPendingBindings return false once the pass has run.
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
