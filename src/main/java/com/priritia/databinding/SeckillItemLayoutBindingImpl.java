/*
 * Resolves the sixteen views of the seckill item layout through one mapBindings call and passes
 * them, cast by slot, to the abstract binding's constructor. The root ConstraintLayout sits in
 * slot 0, is kept in rootLayout and has its tag cleared before setRootTag and invalidateAll run.
 * The binding has no variables or expressions. Its only state is mDirtyFlags, which invalidateAll
 * sets, executeBindings clears and hasPendingBindings reads, each time under the binding's lock.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priritia.R;

public class SeckillItemLayoutBindingImpl extends SeckillItemLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run from 1 to 16 in this table; the constructor reads them out of order.
        // For example, R.id.sec_kill_day_value maps to 8, and bindings[8] becomes the fifth view
        // argument, secKillDayValue.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg_img, 1);
        sViewsWithIds.put(R.id.iv_bg_img, 2);
        sViewsWithIds.put(R.id.sec_kill_title, 3);
        sViewsWithIds.put(R.id.ll_layout, 4);
        sViewsWithIds.put(R.id.v_divider_vertical, 5);
        sViewsWithIds.put(R.id.tv_time_state, 6);
        sViewsWithIds.put(R.id.time_layout, 7);
        sViewsWithIds.put(R.id.sec_kill_day_value, 8);
        sViewsWithIds.put(R.id.sec_kill_hour_value, 9);
        sViewsWithIds.put(R.id.v_colon_1, 10);
        sViewsWithIds.put(R.id.sec_kill_min_value, 11);
        sViewsWithIds.put(R.id.v_colon_2, 12);
        sViewsWithIds.put(R.id.sec_kill_second_value, 13);
        sViewsWithIds.put(R.id.tv_more, 14);
        sViewsWithIds.put(R.id.layout_sec_kill_img, 15);
        sViewsWithIds.put(R.id.sec_kill_img, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SeckillItemLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots cover the root plus the sixteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SeckillItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // vDividerVertical, slot 5, is cast only to View, so any view type under that id fits;
        // every other slot is cast to a concrete widget class.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.obnotro.common.view.AspectRatioLayout) bindings[1]
            , (com.obnotro.common.view.AspectRatioLayout) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[5]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The all-bits value from the mDirtyFlags initializer is replaced here by 1 before any
        // outside caller can read the flags, and a rebind is scheduled.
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
        // Any variable id is accepted; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, since 0 was passed as the local field count.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
