/*
 * Binds the apply account off layout and keeps two included layout bindings, failed and apply, in
 * step with its own state. Construction maps the tree into an eight-slot array, links both
 * children, marks everything dirty and schedules a rebind. invalidateAll, hasPendingBindings and
 * setLifecycleOwner fan out to both children. A change on the failed child sets bit 0x1 and a
 * change on the apply child sets bit 0x2. executeBindings clears all bits, then runs the failed
 * child's bindings before the apply child's.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.BR;
import com.priritia.R;

public class ActivityApplyAccountOffBindingImpl extends ActivityApplyAccountOffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the root, 1 and 2 are the failed and apply includes, and 3 to 7 are
        // the views mapped by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Both includes sit under the view in slot 0. The parallel arrays pair each layout name
        // with its slot and resource id, so layout_account_off_failed lands in slot 1 and
        // layout_account_off_apply in slot 2.
        sIncludes.setIncludes(0, 
            new String[] {"layout_account_off_failed", "layout_account_off_apply"},
            new int[] {1, 2},
            new int[] {com.priritia.R.layout.layout_account_off_failed,
                com.priritia.R.layout.layout_account_off_apply});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 3);
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.layout_success, 5);
        sViewsWithIds.put(R.id.image, 6);
        sViewsWithIds.put(R.id.confirm, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public ActivityApplyAccountOffBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityApplyAccountOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 reserves observed slot 0 for the failed child and slot 1 for the
        // apply child, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (com.priritia.databinding.LayoutAccountOffApplyBinding) bindings[2]
            , (com.priritia.databinding.LayoutAccountOffFailedBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.obnotro.common.AppTitleBar) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        // Both children are linked to this binding, so any rebind they request is scheduled
        // through it.
        setContainedBinding(this.layoutAccountOffApply);
        setContainedBinding(this.layoutAccountOffFailed);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the catch-all flag, sitting above the two child bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        layoutAccountOffFailed.invalidateAll();
        layoutAccountOffApply.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either child may hold pending work on its own, so both are checked after this binding's
        // flags.
        if (layoutAccountOffFailed.hasPendingBindings()) {
            return true;
        }
        if (layoutAccountOffApply.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutAccountOffFailed.setLifecycleOwner(lifecycleOwner);
        layoutAccountOffApply.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAccountOffFailed((com.priritia.databinding.LayoutAccountOffFailedBinding) object, fieldId);
            case 1 :
                return onChangeLayoutAccountOffApply((com.priritia.databinding.LayoutAccountOffApplyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all counts as a change of the failed child; other property ids return false and
     * request nothing.
     */
    private boolean onChangeLayoutAccountOffFailed(LayoutAccountOffFailedBinding LayoutAccountOffFailed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the apply child, which marks bit 0x2.
     */
    private boolean onChangeLayoutAccountOffApply(LayoutAccountOffApplyBinding LayoutAccountOffApply, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared first, so a change raised during these child binds sets a new bit
        // rather than being erased.
        executeBindingsOn(layoutAccountOffFailed);
        executeBindingsOn(layoutAccountOffApply);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAccountOffFailed
        flag 1 (0x2L): layoutAccountOffApply
        flag 2 (0x4L): null
    flag mapping end*/
}
