/*
 * Concrete binding for the bind-email screen that also owns a nested binding for the included
 * layout_change_bind_email layout. mapBindings fills a twelve-slot array: slot 0 is the root, slot
 * 1 the included binding, and slots 2 to 11 the ids listed in sViewsWithIds. Every lifecycle call
 * is mirrored onto the nested binding, including invalidate, the pending check, the lifecycle
 * owner and bind execution. A change reported by the nested binding sets dirty bit 0x1 through
 * onFieldChange.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ActivityBindEmailBindingImpl extends ActivityBindEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sizes the include table to the same twelve slots that mapBindings uses.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // Registers the include found inside view index 0, the root: a view tagged
        // layout_change_bind_email is bound with that layout and stored in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_change_bind_email"},
            new int[] {1},
            new int[] {R.layout.layout_change_bind_email});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.layout_unbind_email, 3);
        sViewsWithIds.put(R.id.edit_email, 4);
        sViewsWithIds.put(R.id.close_email, 5);
        sViewsWithIds.put(R.id.edit_email_code, 6);
        sViewsWithIds.put(R.id.get_code, 7);
        sViewsWithIds.put(R.id.edit_email_psw, 8);
        sViewsWithIds.put(R.id.close_psw, 9);
        sViewsWithIds.put(R.id.can_see, 10);
        sViewsWithIds.put(R.id.confirm, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityBindEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityBindEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count; the included binding is watched as local field 0, which
        // is why onFieldChange switches on 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.priritia.databinding.LayoutChangeBindEmailBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.obnotro.common.AppTitleBar) bindings[2]
            );
        // Links the nested binding to this one, so that its changes are reported here and it is
        // bound as part of this binding.
        this.setContainedBinding(this.layoutChangeBindEmail);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full invalidate, distinct from bit 0x1, which only records
                // a change inside the included binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the nested binding as well, so the included layout also gets a fresh bind.
        layoutChangeBindEmail.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this binding's own
        // flags are 0.
        if (layoutChangeBindEmail.hasPendingBindings()) {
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
        // Forwards the owner so that the included layout observes the same lifecycle as this one.
        layoutChangeBindEmail.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding; any other id returns false and marks
                // nothing dirty.
                return onChangeLayoutChangeBindEmail((com.priritia.databinding.LayoutChangeBindEmailBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutChangeBindEmail(com.priritia.databinding.LayoutChangeBindEmailBinding LayoutChangeBindEmail, int fieldId) {
        // Only fieldId 0 marks the binding dirty; for example, a report with fieldId 0 makes the
        // flags 0x1, so hasPendingBindings returns true, while any other fieldId returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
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
        // This binding has nothing of its own to bind, so after clearing its flags it runs the
        // nested binding's pending bindings.
        executeBindingsOn(layoutChangeBindEmail);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutChangeBindEmail
        flag 1 (0x2L): null
    flag mapping end*/
}
