/*
 * Binds the account written off layout and keeps the included description layout's binding in step
 * with its own state. Construction maps the tree into a seven-slot array, links the child binding,
 * marks everything dirty and schedules a rebind. After that, invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the child. A whole-object change on the child sets dirty bit
 * 0x1, and executeBindings clears all bits before running the child's pending bindings.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.BR;
import com.priritia.R;

public class ActivityAccountWrittenOffBindingImpl extends ActivityAccountWrittenOffBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root, 1 is the included description binding, and 2 through 6 are
        // the views mapped by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 names the view that contains the include, so the layout_account_off_description
        // tree found under the root lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_account_off_description"},
            new int[] {1},
            new int[] {com.priritia.R.layout.layout_account_off_description});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tool_bar, 2);
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.layout_choose_reason, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
        sViewsWithIds.put(R.id.next, 6);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public ActivityAccountWrittenOffBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityAccountWrittenOffBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 gives the included binding observed slot 0, which is the case
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (com.priritia.databinding.LayoutAccountOffDescriptionBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.obnotro.common.AppTitleBar) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            );
        // Links the child to this binding, so a rebind the child requests is scheduled through
        // this parent.
        setContainedBinding(this.layoutAccountOffDescription);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the catch-all flag; the child is invalidated as well, so its own bits
                // are set before the shared rebind runs.
                mDirtyFlags = 0x2L;
        }
        layoutAccountOffDescription.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work can sit in the child alone, so its state is checked even when this
        // binding's flags are zero.
        if (layoutAccountOffDescription.hasPendingBindings()) {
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
        layoutAccountOffDescription.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutAccountOffDescription((com.priritia.databinding.LayoutAccountOffDescriptionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutAccountOffDescription(LayoutAccountOffDescriptionBinding LayoutAccountOffDescription, int fieldId) {
        // Only a whole-object change (BR._all) marks the child dirty; any specific property id
        // returns false, so no rebind is requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        // This runs after the flags are cleared, so a change raised while the child binds sets a
        // fresh bit instead of being wiped.
        executeBindingsOn(layoutAccountOffDescription);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutAccountOffDescription
        flag 1 (0x2L): null
    flag mapping end*/
}
