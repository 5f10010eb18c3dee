/*
 * Concrete binding for activity_my_configured. mapBindings walks the root once and fills a 23-slot
 * array: slot 0 is the root ConstraintLayout, which is kept privately, slot 1 is clError, and
 * slots 2 to 22 come from the static id table. The private constructor casts those slots into the
 * parent's fields in the parent's parameter order. One dirty-flag word tracks a pending pass, but
 * with no variables or observed fields each pass only clears it.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ActivityMyConfiguredBindingImpl extends ActivityMyConfiguredBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 1 is absent from this table and goes to clError. The highest slot, 22, plus one
        // gives the array length of 23 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 2);
        sViewsWithIds.put(R.id.cl_body, 3);
        sViewsWithIds.put(R.id.cl_level, 4);
        sViewsWithIds.put(R.id.cl_title, 5);
        sViewsWithIds.put(R.id.text, 6);
        sViewsWithIds.put(R.id.level_tv, 7);
        sViewsWithIds.put(R.id.tv_description, 8);
        sViewsWithIds.put(R.id.cpu_layout, 9);
        sViewsWithIds.put(R.id.my_cpu, 10);
        sViewsWithIds.put(R.id.cpu_tv, 11);
        sViewsWithIds.put(R.id.tv_cpu, 12);
        sViewsWithIds.put(R.id.gpu_layout, 13);
        sViewsWithIds.put(R.id.my_gpu, 14);
        sViewsWithIds.put(R.id.gpu_tv, 15);
        sViewsWithIds.put(R.id.tv_gpu, 16);
        sViewsWithIds.put(R.id.memory_layout, 17);
        sViewsWithIds.put(R.id.my_memory, 18);
        sViewsWithIds.put(R.id.memory_tv, 19);
        sViewsWithIds.put(R.id.tv_memory, 20);
        sViewsWithIds.put(R.id.cl_change, 21);
        sViewsWithIds.put(R.id.iv_change, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMyConfiguredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityMyConfiguredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameters, not slot numbers. For example,
        // cl_change is put at slot 21, so the second argument, clChange, reads bindings[21].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (com.obnotro.common.AppTitleBar) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            );
        // Both views the id table does not cover, clError and the root, have their tags cleared,
        // and setRootTag then stores this binding on the root.
        this.clError.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting one bit is enough to make hasPendingBindings report true until the next
                // pass.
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

    /**
     * No variables are declared for this layout, so nothing is stored and true is returned
     * whatever the id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No field ids exist, so every change falls to the default branch and reports false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Resets the flag without touching any view, so a pass leaves the layout as it was inflated.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
