/*
 * Builds the wallet binding by finding the layout's fourteen views that have ids, plus the root,
 * in one pass, and passing them to the superclass constructor. sViewsWithIds maps each view id to
 * a slot in the bindings array that mapBindings fills. Slot 0 is the root ConstraintLayout, which
 * has no entry in the map. No variables or observables exist here, so the rebind cycle only moves
 * a dirty flag: invalidateAll sets it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priritia.R;

public class MyWalletAllFragmentBindingImpl extends MyWalletAllFragmentBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the indices the constructor reads. For example, R.id.btn maps to
        // 8, and the constructor casts bindings[8] to TextView for the btn field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.refresh_layout, 2);
        sViewsWithIds.put(R.id.cl_card, 3);
        sViewsWithIds.put(R.id.wallet_bg, 4);
        sViewsWithIds.put(R.id.obnotro_amount_tv, 5);
        sViewsWithIds.put(R.id.obnotro_introduce_tv, 6);
        sViewsWithIds.put(R.id.obnotro_amount, 7);
        sViewsWithIds.put(R.id.btn, 8);
        sViewsWithIds.put(R.id.ll_purchase, 9);
        sViewsWithIds.put(R.id.tv_price, 10);
        sViewsWithIds.put(R.id.rcv, 11);
        sViewsWithIds.put(R.id.to_purchase, 12);
        sViewsWithIds.put(R.id.tv_tip, 13);
        sViewsWithIds.put(R.id.wallet_banner, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyWalletAllFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: slot 0 for the root plus slots 1 to 14 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MyWalletAllFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (com.obnotro.common.AppTitleBar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            );
        // The root is held privately because the abstract class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag left on the root after mapping, before setRootTag stores this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the mDirtyFlags initializer, so a new binding ends its constructor with
        // the flag at 1 and one rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps a flag write from invalidateAll consistent with the read in
        // hasPendingBindings and the reset in executeBindings.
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
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is reset; no view is written, because this class binds no expressions.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
