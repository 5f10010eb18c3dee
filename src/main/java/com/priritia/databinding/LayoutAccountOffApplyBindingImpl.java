package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of LayoutAccountOffApplyBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class LayoutAccountOffApplyBindingImpl extends LayoutAccountOffApplyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers follow the parameter order of LayoutAccountOffApplyBinding, from
        // show_id in 1 to find_help in 18.
        sViewsWithIds.put(R.id.show_id, 1);
        sViewsWithIds.put(R.id.show_name, 2);
        sViewsWithIds.put(R.id.show_level, 3);
        sViewsWithIds.put(R.id.show_member_level, 4);
        sViewsWithIds.put(R.id.check_key, 5);
        sViewsWithIds.put(R.id.check_order, 6);
        sViewsWithIds.put(R.id.tv_go_to_shop, 7);
        sViewsWithIds.put(R.id.to_mine, 8);
        sViewsWithIds.put(R.id.confirm, 9);
        sViewsWithIds.put(R.id.layout_key, 10);
        sViewsWithIds.put(R.id.tv_keys, 11);
        sViewsWithIds.put(R.id.layout_order, 12);
        sViewsWithIds.put(R.id.layout_wallet, 13);
        sViewsWithIds.put(R.id.text_wallet, 14);
        sViewsWithIds.put(R.id.text_points, 15);
        sViewsWithIds.put(R.id.layout_points, 16);
        sViewsWithIds.put(R.id.tv_preconditions, 17);
        sViewsWithIds.put(R.id.find_help, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutAccountOffApplyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen ids plus the root give 19 slots. An id added to the table needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutAccountOffApplyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 10, 12, 13 and 16 are cast only to View and the rest to TextView. Giving one of
        // those ids to an incompatible view type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // The layout root must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Must precede setRootTag, or it would clear the link from the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag. Setting it replaces the all-ones initial value.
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
        // Accepts any id and keeps nothing, so callers cannot detect an unknown variable from the
        // result.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock makes hasPendingBindings false. No view is written.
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
