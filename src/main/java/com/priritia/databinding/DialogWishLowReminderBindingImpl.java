/*
 * Concrete binding for dialog_wish_low_reminder that resolves its root ConstraintLayout and ten
 * TextViews once and evaluates no expressions. mapBindings walks the root into an eleven-slot
 * array using the id-to-slot table in sViewsWithIds. The private constructor then passes the slots
 * to the superclass in that class's field order rather than in slot order. All dirty-state methods
 * read and write mDirtyFlags under the instance lock: invalidateAll sets bit 0 and requests a
 * rebind, and executeBindings only resets the flags.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DialogWishLowReminderBindingImpl extends DialogWishLowReminderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 10 follow this listing order, and the constructor's bindings indices depend
        // on these exact numbers.
        sViewsWithIds.put(com.priritia.R.id.title, 1);
        sViewsWithIds.put(com.priritia.R.id.tip, 2);
        sViewsWithIds.put(com.priritia.R.id.num1, 3);
        sViewsWithIds.put(com.priritia.R.id.num2, 4);
        sViewsWithIds.put(com.priritia.R.id.wechat_text, 5);
        sViewsWithIds.put(com.priritia.R.id.follow, 6);
        sViewsWithIds.put(com.priritia.R.id.tv_bind, 7);
        sViewsWithIds.put(com.priritia.R.id.copy, 8);
        sViewsWithIds.put(com.priritia.R.id.tip2, 9);
        sViewsWithIds.put(com.priritia.R.id.confirm, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogWishLowReminderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 11 slots: slot 0 for the root plus the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DialogWishLowReminderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes confirm, copy, follow, num1, num2, tip, tip2, title, tvBind,
        // wechatText. Looking each one up in the table above gives the index order 10, 8, 6, 3, 4,
        // 2, 9, 1, 7, 5. For example, confirm was put at slot 10, so bindings[10] comes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that mapBindings consumed, so setRootTag can store this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only dirty bit, since no variables are declared.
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
            // Returns true for any id without storing a value, as there is nothing to bind.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, because the local field count was 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The rebind does no view work beyond clearing the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
