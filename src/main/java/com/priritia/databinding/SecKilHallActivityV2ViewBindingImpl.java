/*
 * Finds the four views of the sec-kill hall layout in one mapBindings pass and passes them to the
 * abstract binding's constructor. After that the root is tagged and the binding is marked dirty.
 * No variables or expressions are bound, so setVariable, onFieldChange and executeBindings do no
 * view work.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priritia.R;

public class SecKilHallActivityV2ViewBindingImpl extends SecKilHallActivityV2ViewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots follow these numbers, not the constructor's parameter order: sec_kil_hall_top_view
        // is slot 1 but is passed last, while refresh_sec_kil_hall_root, slot 2, is passed first.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sec_kil_hall_top_view, 1);
        sViewsWithIds.put(R.id.refresh_sec_kil_hall_root, 2);
        sViewsWithIds.put(R.id.rv_sec_kil_hall_event_list, 3);
        sViewsWithIds.put(R.id.sec_kil_hall_history_event_only_tip, 4);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public SecKilHallActivityV2ViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots are the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SecKilHallActivityV2ViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.priritia.sonkwoandroid.mall.seckil.kit.HistorySecKilEventOnlyTipView) bindings[4]
            , (com.priritia.sonkwoandroid.mall.seckil.v2.kit.SecKilHallTopView) bindings[1]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has just set all bits of mDirtyFlags; this call resets them to 1
        // and requests a rebind.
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
        // Every variable id is reported as set, though none is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false until the next
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
