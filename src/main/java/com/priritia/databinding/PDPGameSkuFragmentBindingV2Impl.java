/*
 * Concrete binding for the second game page layout. A static table gives ids slots 1 to 7 in the
 * array that mapBindings fills, and slot 0 is reserved for the root RelativeLayout. The
 * constructor then reorders those slots into the base constructor's alphabetical parameters. The
 * layout binds no data, so a single dirty flag guarded by the object lock is the only state.
 * invalidateAll sets the flag and queues a rebind, and executeBindings clears it.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class PDPGameSkuFragmentBindingV2Impl extends PDPGameSkuFragmentBindingV2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot values are array indices. For example, app_bar_game maps to 3, so bindings[3] is
        // cast to AppBarLayout and becomes appBarGame.
        sViewsWithIds.put(R.id.game_template_refresh, 1);
        sViewsWithIds.put(R.id.layout_game_template_container, 2);
        sViewsWithIds.put(R.id.app_bar_game, 3);
        sViewsWithIds.put(R.id.layout_game_header, 4);
        sViewsWithIds.put(R.id.indicator_game_tabs, 5);
        sViewsWithIds.put(R.id.vp_game_tab_pager, 6);
        sViewsWithIds.put(R.id.pdp_game_bottom_bar, 7);
    }

    public PDPGameSkuFragmentBindingV2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 8 slots: index 0 for the root plus the 7 ids put into sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PDPGameSkuFragmentBindingV2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow base field order, so slots appear as 3, 1, 5, 4, 2, 0, 7, 6. For
        // example, bindings[0], the root, becomes layoutTemplateRoot in sixth position.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[5]
            , (com.priritia.sonkwoandroid.pdp.template.game.GameSkuHeaderView) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar) bindings[7]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // layoutTemplateRoot is the root view; its tag is cleared before setRootTag stores this
        // binding on it.
        this.layoutTemplateRoot.setTag(null);
        setRootTag(root);
        // Sets the flag and requests a rebind, so construction leaves one pass pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is needed, because no expression in this layout reads data.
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
            // There are no bindings to apply, so a pass only resets the flag to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
