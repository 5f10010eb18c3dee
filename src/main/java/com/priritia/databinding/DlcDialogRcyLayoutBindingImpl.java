/*
 * Concrete binding for dlc_dialog_rcy_layout that maps its root RelativeLayout and four id'd views
 * into a five-slot array, then hands them to the superclass fields. Its single variable can be set
 * either directly through setListDlcBean or by id through setVariable, and both paths end in a
 * plain field assignment. The dirty-state methods share mDirtyFlags under the instance lock:
 * invalidateAll sets 0x2 and requests a rebind, and executeBindings clears the flags without
 * updating any view.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DlcDialogRcyLayoutBindingImpl extends DlcDialogRcyLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 here match the bindings indices the private constructor casts: 3 for the
        // close image, 4 for the RecyclerView, 2 for the title and 1 for its container.
        sViewsWithIds.put(com.priritia.R.id.title_layout, 1);
        sViewsWithIds.put(com.priritia.R.id.dlc_title, 2);
        sViewsWithIds.put(com.priritia.R.id.close_dlc, 3);
        sViewsWithIds.put(com.priritia.R.id.dlc_dialog_rcv, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DlcDialogRcyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0 plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DlcDialogRcyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings read from the root, so that setRootTag can attach this
        // binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (value 0x2). After a rebind clears it, hasPendingBindings
                // returns false.
                mDirtyFlags = 0x2L;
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
        // Starts as true and is turned false for any id other than the listDlcBean one, so callers
        // can tell whether the variable was accepted.
        boolean variableSet = true;
        // 13 is the generated id of the listDlcBean variable
        if (13 == variableId) {
            // A value of another type fails this cast with a ClassCastException, while null is
            // accepted.
            setListDlcBean((com.obnotro.common.bean.DetailProviderBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListDlcBean(@Nullable com.obnotro.common.bean.DetailProviderBean ListDlcBean) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested, so pending
        // state is unchanged by this call.
        this.mListDlcBean = ListDlcBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes are never reported back.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression reads mListDlcBean, so the rebind only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
