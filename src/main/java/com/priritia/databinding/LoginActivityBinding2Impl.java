package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of LoginActivityBinding2 by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class LoginActivityBinding2Impl extends LoginActivityBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The index order matches the constructor argument order of LoginActivityBinding2, and
        // index 0 is the root. A new id needs a new index here and a matching argument in the same
        // position.
        sViewsWithIds.put(R.id.ll_bottom_login_area, 1);
        sViewsWithIds.put(R.id.phone_one_key_login, 2);
        sViewsWithIds.put(R.id.tab_retrieve_pwd_by_email_verify, 3);
        sViewsWithIds.put(R.id.tab_retrieve_pwd_by_phone_verify, 4);
        sViewsWithIds.put(R.id.third_login_wechat, 5);
        sViewsWithIds.put(R.id.title_bar, 6);
        sViewsWithIds.put(R.id.vf_login, 7);
        sViewsWithIds.put(R.id.view_bind_by_obnotro_account, 8);
        sViewsWithIds.put(R.id.view_bind_by_phone_verify, 9);
        sViewsWithIds.put(R.id.view_bottom_arrow_end, 10);
        sViewsWithIds.put(R.id.view_bottom_arrow_start, 11);
        sViewsWithIds.put(R.id.view_password_login, 12);
        sViewsWithIds.put(R.id.view_retrieve_pwd_by_email_verify, 13);
        sViewsWithIds.put(R.id.view_retrieve_pwd_by_phone_verify, 14);
        sViewsWithIds.put(R.id.view_verification_code_login, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LoginActivityBinding2Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 16 slots: the root plus fifteen ids, so index 15 is the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LoginActivityBinding2Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If a view with one of these ids has a different class, the cast throws
        // ClassCastException. If an id is absent from the layout, its slot is null and that null
        // reaches a @NonNull field.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (android.view.View) bindings[5]
            , (com.obnotro.common.AppTitleBar) bindings[6]
            , (android.widget.ViewFlipper) bindings[7]
            , (com.priritia.sonkwoandroid.mine.login.kit.LoginPasswordView) bindings[8]
            , (com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (com.priritia.sonkwoandroid.mine.login.kit.LoginPasswordView) bindings[12]
            , (com.priritia.sonkwoandroid.mine.login.kit.RetrievePwdByVerificationCodeView) bindings[13]
            , (com.priritia.sonkwoandroid.mine.login.kit.RetrievePwdByVerificationCodeView) bindings[14]
            , (com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared here, before setRootTag stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag, so setting 0x1L marks everything dirty.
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
        // Returns true for every variableId, including null values, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Zeroing the flags under the lock ends the pending state, and no view is changed.
            dirtyFlags = mDirtyFlags;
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
