/*
 * Looks up the views of an inflated activity_retrieve_psw tree and hands them to
 * ActivityRetrievePswBinding. It keeps a single pending-rebind bit because the layout has no
 * variables. mapBindings fills a twenty-slot array: slot 0 holds the root ConstraintLayout and
 * slots 1 to 19 hold the ids in sViewsWithIds. The private constructor casts each slot into the
 * parent's alphabetical parameter order, then tags the root and marks itself dirty; the remaining
 * overrides only set, test and clear mDirtyFlags.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ActivityRetrievePswBindingImpl extends ActivityRetrievePswBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the order the ids are registered here, not the field order. For example,
        // cl_confirm_psw sits in slot 15 but is the first constructor argument, and web_view in
        // slot 18 is the last.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.line_view, 3);
        sViewsWithIds.put(R.id.tv_email, 4);
        sViewsWithIds.put(R.id.line_view1, 5);
        sViewsWithIds.put(R.id.cl_edit_phone, 6);
        sViewsWithIds.put(R.id.edit_phone_email, 7);
        sViewsWithIds.put(R.id.clear_phone, 8);
        sViewsWithIds.put(R.id.cl_edit_code, 9);
        sViewsWithIds.put(R.id.edit_code, 10);
        sViewsWithIds.put(R.id.get_code, 11);
        sViewsWithIds.put(R.id.cl_edit_psw, 12);
        sViewsWithIds.put(R.id.edit_psw, 13);
        sViewsWithIds.put(R.id.iv_eye, 14);
        sViewsWithIds.put(R.id.cl_confirm_psw, 15);
        sViewsWithIds.put(R.id.confirm_psw, 16);
        sViewsWithIds.put(R.id.iv_eye1, 17);
        sViewsWithIds.put(R.id.web_view, 18);
        sViewsWithIds.put(R.id.confirm, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityRetrievePswBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty covers slot 0 for the root plus the nineteen ids above, numbered 1 through 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityRetrievePswBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (com.obnotro.base.view.ClearEditText) bindings[16]
            , (com.obnotro.base.view.ClearEditText) bindings[10]
            , (com.obnotro.base.view.ClearEditText) bindings[7]
            , (com.obnotro.base.view.ClearEditText) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[5]
            , (com.obnotro.common.AppTitleBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.webkit.WebView) bindings[18]
            );
        // Slot 0 holds the root itself, which is kept here rather than passed to the parent.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag now that mapping is done; setRootTag then attaches this binding to
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Because bit 0 is set before requestRebind, hasPendingBindings reports true until
                // executeBindings runs.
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
        // The layout declares no variables, so nothing is kept and every id reports true.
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
            // With no expressions to apply, a rebind only clears the dirty bits.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
