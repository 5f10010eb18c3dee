package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of RoundDetailFragmentBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class RoundDetailFragmentBindingImpl extends RoundDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 25 in alphabetical id order. Each index must match the cast at the same
        // position in the private constructor; for example, key at 11 is cast to View and
        // exchange_tv at 10 to Button.
        sViewsWithIds.put(R.id.bottom_bar, 1);
        sViewsWithIds.put(R.id.cant_click_state, 2);
        sViewsWithIds.put(R.id.coin_exchange, 3);
        sViewsWithIds.put(R.id.coin_exchange_right_layout, 4);
        sViewsWithIds.put(R.id.coin_img, 5);
        sViewsWithIds.put(R.id.coin_purchase_left_layout, 6);
        sViewsWithIds.put(R.id.coin_purchase_now, 7);
        sViewsWithIds.put(R.id.coin_purchase_right_layout, 8);
        sViewsWithIds.put(R.id.detail_rcv, 9);
        sViewsWithIds.put(R.id.exchange_tv, 10);
        sViewsWithIds.put(R.id.key, 11);
        sViewsWithIds.put(R.id.pre_add_purchase_tv, 12);
        sViewsWithIds.put(R.id.pre_left_layout, 13);
        sViewsWithIds.put(R.id.pre_purchase, 14);
        sViewsWithIds.put(R.id.pre_right_layout, 15);
        sViewsWithIds.put(R.id.purchase_img, 16);
        sViewsWithIds.put(R.id.purchase_left_layout, 17);
        sViewsWithIds.put(R.id.purchase_now, 18);
        sViewsWithIds.put(R.id.purchase_right_layout, 19);
        sViewsWithIds.put(R.id.shimmer_layout, 20);
        sViewsWithIds.put(R.id.smart_refresh_layout, 21);
        sViewsWithIds.put(R.id.tab, 22);
        sViewsWithIds.put(R.id.tab_layout, 23);
        sViewsWithIds.put(R.id.title_bar, 24);
        sViewsWithIds.put(R.id.value, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public RoundDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 slots: the root at 0 plus 25 mapped ids, so the bindings array has indexes 0 to 25.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private RoundDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0. The casts run bindings[1] through bindings[25] in the same order as
        // the superclass parameters.
        super(bindingComponent, root, 0
            , (com.priritia.sonkwoandroid.coin.kit.CoinPageBottomBar) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (com.obnotro.common.view.ShimmerLayout) bindings[20]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.tabs.TabLayout) bindings[23]
            , (com.obnotro.common.AppTitleBar) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // Slot 0 is the LinearLayout root; it is kept privately and not exposed as a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty flag; requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the flags start as
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: no observable field is registered, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock so a concurrent invalidateAll is not lost.
        // Nothing is applied to the views.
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
