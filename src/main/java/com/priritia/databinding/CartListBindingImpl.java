/*
 * Binds the cart_list layout to typed view references. A static table gives each view id a slot
 * from 1 to 13. The public constructor lets mapBindings fill a 14-slot array whose slot 0 is the
 * root SmartRefreshLayout, then passes the cast views to CartListBinding in that class's parameter
 * order. No variables or observable fields are handled. The only state is a dirty bit, which
 * invalidateAll sets before asking for a rebind and executeBindings clears.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class CartListBindingImpl extends CartListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers for each view id; for example R.id.clear maps to slot 9, which becomes the
     * first view argument of the superclass constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_empty, 1);
        sViewsWithIds.put(R.id.tv_toSku, 2);
        sViewsWithIds.put(R.id.rv_game_list, 3);
        sViewsWithIds.put(R.id.ll_Amonth_ago, 4);
        sViewsWithIds.put(R.id.rv_month_ago, 5);
        sViewsWithIds.put(R.id.ll_invalid, 6);
        sViewsWithIds.put(R.id.open_invalid, 7);
        sViewsWithIds.put(R.id.tv_invalid, 8);
        sViewsWithIds.put(R.id.clear, 9);
        sViewsWithIds.put(R.id.rv_invalid, 10);
        sViewsWithIds.put(R.id.ll_recommend, 11);
        sViewsWithIds.put(R.id.rec_title, 12);
        sViewsWithIds.put(R.id.rv_recommend, 13);
    }

    public CartListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 14 slots are 13 mapped ids plus the root in slot 0; a null sIncludes means no included
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private CartListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local observed-field count; bindings[0], the root, becomes refreshLayout,
        // the eighth view argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            );
        // refreshLayout is the root here, so this clears the tag mapBindings used before
        // setRootTag links the root to this binding.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Placed after all fields are set so the scheduled first pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit 0x1, the only flag this
                // class uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock shared with invalidateAll and executeBindings so writes from
            // other threads are visible.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts every variableId with true without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observed change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions exist, so a pass only clears the flag, and hasPendingBindings turns false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
