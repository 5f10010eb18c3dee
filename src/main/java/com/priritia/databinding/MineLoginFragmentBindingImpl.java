/*
 * Concrete binding for the logged-in mine fragment layout. mapBindings walks the inflated tree
 * into a 17-slot array: the root SmartRefreshLayout at slot 0 and 16 views found by the ids in the
 * static table. The private constructor casts each slot and passes it to the superclass in that
 * class's field order. The layout has no variables or observed fields, so the dirty-flag methods
 * only mark and clear pending work.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MineLoginFragmentBindingImpl extends MineLoginFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers follow the order in which the ids are registered here, starting at 1
        // because slot 0 is the root. Sixteen ids plus the root give the array size 17 passed to
        // mapBindings.
        sViewsWithIds.put(com.priritia.R.id.cl_mine_login_group, 1);
        sViewsWithIds.put(com.priritia.R.id.img_back, 2);
        sViewsWithIds.put(com.priritia.R.id.mine_header_layout, 3);
        sViewsWithIds.put(com.priritia.R.id.user_header, 4);
        sViewsWithIds.put(com.priritia.R.id.user_name, 5);
        sViewsWithIds.put(com.priritia.R.id.exp_tv, 6);
        sViewsWithIds.put(com.priritia.R.id.mine_main_tv, 7);
        sViewsWithIds.put(com.priritia.R.id.mine_owner_rcv, 8);
        sViewsWithIds.put(com.priritia.R.id.line_view1, 9);
        sViewsWithIds.put(com.priritia.R.id.mine_community_tv, 10);
        sViewsWithIds.put(com.priritia.R.id.mine_community_rcv, 11);
        sViewsWithIds.put(com.priritia.R.id.line_view2, 12);
        sViewsWithIds.put(com.priritia.R.id.usually_txt, 13);
        sViewsWithIds.put(com.priritia.R.id.usually_rcy, 14);
        sViewsWithIds.put(com.priritia.R.id.mine_banner_img, 15);
        sViewsWithIds.put(com.priritia.R.id.mine_data_rcv, 16);
    }

    public MineLoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MineLoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the superclass's alphabetical field order, while the indices come from
        // the table above. For example, expTv is the second argument but reads bindings[6] because
        // exp_tv was registered as 6, and refreshLayout reads bindings[0], the root. Each cast
        // must match the view's real type, otherwise construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // The root SmartRefreshLayout is reached through refreshLayout. Its tag is cleared before
        // setRootTag stores this binding on the root view.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x1 and requests a rebind, so hasPendingBindings is true until that
        // pass runs.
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
        // Returns false. With a local field count of 0 there is nothing observed whose changes
        // could mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag under the same lock the other methods use. There are no view expressions
        // to evaluate, so after this hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
