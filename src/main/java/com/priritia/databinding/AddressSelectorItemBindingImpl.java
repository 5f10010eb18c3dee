package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of AddressSelectorItemBinding by id; variables are stored and
 * announced; the layout binds the expressions noted in executeBindings.
 */
public class AddressSelectorItemBindingImpl extends AddressSelectorItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AddressSelectorItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 is the root in slot 0 and the name TextView in slot 1. Both are found by
        // layout tags, because neither has an id entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AddressSelectorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the layout tag once the TextView is mapped.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) is the full-rebind flag and flag 0 belongs to addressBean. Setting
                // only 0x2L still repaints the name, because executeBindings tests both bits.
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
        boolean variableSet = true;
            return variableSet;
    }

    public void setAddressBean(@Nullable com.obnotro.common.bean.Addresse AddressBean) {
        // The field is written before the flag is set, so a rebind that sees the flag also reads
        // the new bean.
        this.mAddressBean = AddressBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The rebind is only requested here. The text is updated later, not during this call.
        super.requestRebind();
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obnotro.common.bean.Addresse addressBean = mAddressBean;
        String addressBeanName = null;
        // The mask 0x3L covers the bean flag and the full-rebind flag, so the text is set when
        // either one is dirty.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null bean leaves the name null, and a null text shows an empty TextView.
                if (addressBean != null) {
                    // read addressBean.name
                    addressBeanName = addressBean.getName();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, addressBeanName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addressBean
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
