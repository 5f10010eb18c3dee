/*
 * Concrete binding for the game page layout. A static table assigns id slots 1 to 5 to the refresh
 * layout, list, tabs, bottom bar and sort wrapper, and slot 0 holds the root RelativeLayout. The
 * constructor passes mapBindings' array into the base fields. There are no variables, so one dirty
 * flag under the object lock is all the state: invalidateAll sets it, hasPendingBindings tests it
 * and executeBindings clears it.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class PDPGameSkuFragmentBindingImpl extends PDPGameSkuFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are indices into the bindings array. For example, game_page_refresh maps to
        // 1, so bindings[1] becomes gamePageRefresh.
        sViewsWithIds.put(R.id.game_page_refresh, 1);
        sViewsWithIds.put(R.id.rcv, 2);
        sViewsWithIds.put(R.id.pdp_game_tab_layout, 3);
        sViewsWithIds.put(R.id.pdp_game_bottom_bar, 4);
        sViewsWithIds.put(R.id.select_sorting_option_wrapper, 5);
    }

    public PDPGameSkuFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 6 slots, index 0 for the root and 1 to 5 for the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PDPGameSkuFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, so slots appear out of sequence:
        // bindings[0], the root, goes second as layoutContent, and bindings[2] goes fifth as rcv.
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer) bindings[5]
            );
        // layoutContent is the root from bindings[0]; its tag is cleared before setRootTag records
        // this binding on it.
        this.layoutContent.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with a rebind queued, so a first pass still runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, because this layout binds no data expressions.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to apply, a pass just zeroes the flag, so hasPendingBindings reports
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
