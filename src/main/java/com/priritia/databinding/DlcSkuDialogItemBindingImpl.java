/*
 * Concrete binding for dlc_sku_dialog_item that resolves all twelve views at once through
 * mapBindings and casts them into the superclass fields. Unlike layouts that keep a separate root
 * field, slot 0 here is the root ConstraintLayout itself, which becomes itemLayout. The binding
 * declares no variables and evaluates no expressions. Its dirty flags, guarded by the instance
 * lock, are set to 0x1 by invalidateAll and cleared by executeBindings.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DlcSkuDialogItemBindingImpl extends DlcSkuDialogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 11 are listed here, and slot 0 is left for the root. The constructor's
        // indices, such as 11 for checkImg and 7 for priceLayout, depend on these numbers.
        sViewsWithIds.put(com.priritia.R.id.game_img, 1);
        sViewsWithIds.put(com.priritia.R.id.small_logo_img, 2);
        sViewsWithIds.put(com.priritia.R.id.pre_tv, 3);
        sViewsWithIds.put(com.priritia.R.id.game_name_tv, 4);
        sViewsWithIds.put(com.priritia.R.id.publish_time_tv, 5);
        sViewsWithIds.put(com.priritia.R.id.character_tv, 6);
        sViewsWithIds.put(com.priritia.R.id.price_layout, 7);
        sViewsWithIds.put(com.priritia.R.id.current_price_txt, 8);
        sViewsWithIds.put(com.priritia.R.id.orig_price_txt, 9);
        sViewsWithIds.put(com.priritia.R.id.drop_tv, 10);
        sViewsWithIds.put(com.priritia.R.id.check_img, 11);
    }

    public DlcSkuDialogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root plus eleven mapped ids, one for each view field other than
        // itemLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DlcSkuDialogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices follow the superclass's alphabetical parameters: characterTv is at slot 6,
        // so bindings[6] is first. itemLayout takes bindings[0] because the root itself backs that
        // field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            );
        // The tag is cleared through itemLayout because that field is the root view. setRootTag
        // then stores this binding on the same view.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit this binding uses.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // Any id is reported as set, since there is no variable to store.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the constructor passed a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // A rebind changes no views; it just marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
