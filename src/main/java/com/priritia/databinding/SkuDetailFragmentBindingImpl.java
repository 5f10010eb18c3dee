package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of SkuDetailFragmentBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class SkuDetailFragmentBindingImpl extends SkuDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the view's slot in the bindings array. Slots run 1 to 37 with no gaps and
        // slot 0 is the root, so the length passed to mapBindings is 37 + 1 = 38. Adding an id
        // means appending the next slot, raising that length, and adding a cast at the same
        // position in the constructor.
        sViewsWithIds.put(R.id.add_purchase_tv, 1);
        sViewsWithIds.put(R.id.bottom_bar, 2);
        sViewsWithIds.put(R.id.bottom_bar_line, 3);
        sViewsWithIds.put(R.id.cant_click_state, 4);
        sViewsWithIds.put(R.id.center_line, 5);
        sViewsWithIds.put(R.id.change_color_layout, 6);
        sViewsWithIds.put(R.id.coin_exchange, 7);
        sViewsWithIds.put(R.id.coin_exchange_right_layout, 8);
        sViewsWithIds.put(R.id.coin_img, 9);
        sViewsWithIds.put(R.id.coin_purchase_left_layout, 10);
        sViewsWithIds.put(R.id.coin_purchase_now, 11);
        sViewsWithIds.put(R.id.coin_purchase_right_layout, 12);
        sViewsWithIds.put(R.id.coordinator_layout, 13);
        sViewsWithIds.put(R.id.count_time, 14);
        sViewsWithIds.put(R.id.detail_rcv, 15);
        sViewsWithIds.put(R.id.exchange_tv, 16);
        sViewsWithIds.put(R.id.heart_tv, 17);
        sViewsWithIds.put(R.id.iv, 18);
        sViewsWithIds.put(R.id.layout_steam_had_own_tips, 19);
        sViewsWithIds.put(R.id.ll_error_view, 20);
        sViewsWithIds.put(R.id.pre_add_purchase_tv, 21);
        sViewsWithIds.put(R.id.pre_left_layout, 22);
        sViewsWithIds.put(R.id.pre_purchase, 23);
        sViewsWithIds.put(R.id.pre_right_layout, 24);
        sViewsWithIds.put(R.id.purchase_img, 25);
        sViewsWithIds.put(R.id.purchase_left_layout, 26);
        sViewsWithIds.put(R.id.purchase_now, 27);
        sViewsWithIds.put(R.id.purchase_right_layout, 28);
        sViewsWithIds.put(R.id.refresh_btn, 29);
        sViewsWithIds.put(R.id.sec_kill_layout, 30);
        sViewsWithIds.put(R.id.sec_kill_price, 31);
        sViewsWithIds.put(R.id.select_sorting_option_wrapper, 32);
        sViewsWithIds.put(R.id.shimmer_layout, 33);
        sViewsWithIds.put(R.id.smart_refresh_layout, 34);
        sViewsWithIds.put(R.id.tab_layout, 35);
        sViewsWithIds.put(R.id.title_bar, 36);
        sViewsWithIds.put(R.id.tv_content, 37);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public SkuDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 38 must equal the largest slot above plus one; a smaller value leaves out the views
        // in the higher slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private SkuDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and must follow the slot order of sViewsWithIds; each cast must
        // match the view type in the layout. Several neighbouring slots share a type (Button,
        // LinearLayout, TextView), so swapping two of them still compiles but hands the wrong view
        // to a field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.Button) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.Button) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer) bindings[32]
            , (com.obnotro.common.view.ShimmerLayout) bindings[33]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[34]
            , (com.google.android.material.tabs.TabLayout) bindings[35]
            , (com.obnotro.common.AppTitleBar) bindings[36]
            , (android.widget.TextView) bindings[37]
            );
        // Slot 0 is the layout's root; it is kept here rather than passed to the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping no longer needs it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the view can lead back to it.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag in this layout; setting it requests a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since mDirtyFlags starts at
            // all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change reports false and causes no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared under the lock so an invalidateAll running at the same time is not
            // overwritten.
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
