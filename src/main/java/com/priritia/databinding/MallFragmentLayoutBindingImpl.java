/*
 * Binds the mall fragment layout's views for data binding. A static table maps two view ids to
 * slots in the array that mapBindings fills. The private constructor casts those slots into the
 * superclass's indicator and pager fields. The remaining methods set, test and clear a dirty flag.
 * The layout declares no variables and no observed fields, so executeBindings only resets that
 * flag.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MallFragmentLayoutBindingImpl extends MallFragmentLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot 0 of the bindings array is the root view, so ids start at 1. Two ids plus the root
        // give the array size of 3 passed to mapBindings.
        sViewsWithIds.put(com.priritia.R.id.ranking_tabs_container, 1);
        sViewsWithIds.put(com.priritia.R.id.viewpager2, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MallFragmentLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MallFragmentLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared before setRootTag stores this
        // binding on the same root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags happens inside synchronized(this), so setting the
        // flag here and clearing it in executeBindings share one lock.
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
