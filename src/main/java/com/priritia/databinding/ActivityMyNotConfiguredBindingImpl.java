/*
 * Concrete binding for activity_my_not_configured. sViewsWithIds assigns each view id a slot in
 * the array that mapBindings fills, and the private constructor casts those slots into the
 * parent's fields. Slot 0 holds the root FrameLayout. The layout declares no variables and
 * observes no fields, so the binding hooks do nothing beyond returning fixed results or clearing
 * mDirtyFlags, which only records whether a rebind pass is still pending.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ActivityMyNotConfiguredBindingImpl extends ActivityMyNotConfiguredBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no include sections to resolve.
        sIncludes = null;
        // Slots 1 to 27 come from this table, and slot 0 is the root, so the array needs 28
        // entries, which is the count passed to mapBindings. Adding a view means adding an entry
        // here, raising that count and adding a cast at the same index in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.cl_body, 2);
        sViewsWithIds.put(R.id.cl_data, 3);
        sViewsWithIds.put(R.id.tip, 4);
        sViewsWithIds.put(R.id.cpu_layout, 5);
        sViewsWithIds.put(R.id.my_cpu, 6);
        sViewsWithIds.put(R.id.cpu_tv, 7);
        sViewsWithIds.put(R.id.edit_cpu, 8);
        sViewsWithIds.put(R.id.gpu_layout, 9);
        sViewsWithIds.put(R.id.my_gpu, 10);
        sViewsWithIds.put(R.id.gpu_tv, 11);
        sViewsWithIds.put(R.id.edit_gpu, 12);
        sViewsWithIds.put(R.id.memory_layout, 13);
        sViewsWithIds.put(R.id.my_memory, 14);
        sViewsWithIds.put(R.id.memory_tv, 15);
        sViewsWithIds.put(R.id.edit_memory, 16);
        sViewsWithIds.put(R.id.select_memory, 17);
        sViewsWithIds.put(R.id.cl_cpu_list, 18);
        sViewsWithIds.put(R.id.refresh_cpu_layout, 19);
        sViewsWithIds.put(R.id.cpu_list, 20);
        sViewsWithIds.put(R.id.cl_gpu_list, 21);
        sViewsWithIds.put(R.id.refresh_gpu_layout, 22);
        sViewsWithIds.put(R.id.gpu_list, 23);
        sViewsWithIds.put(R.id.cancel, 24);
        sViewsWithIds.put(R.id.save, 25);
        sViewsWithIds.put(R.id.cl_loading, 26);
        sViewsWithIds.put(R.id.loading, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root once and places each view whose id appears in sViewsWithIds at its
     * slot, and the root at slot 0, in a 28-entry array. That array is then handed to the private
     * constructor.
     */
    public ActivityMyNotConfiguredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMyNotConfiguredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gives the matching parameter's view. For
        // example, cancel has R.id.cancel mapped to 24, so it receives bindings[24], and titleBar
        // receives bindings[1].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[19]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (com.obnotro.common.AppTitleBar) bindings[1]
            );
        // Clearing the root's tag removes the layout marker that mapBindings used to find it,
        // leaving the tag free for other use.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on root, so a later bind on the same view or
        // DataBindingUtil.getBinding returns this instance instead of mapping again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind once construction is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the only flag this binding uses and means "rebind everything"; setting
                // it under the lock keeps it consistent with hasPendingBindings and
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        // The actual work is deferred to the base class's scheduled rebind, which ends in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag, and also before the
            // first invalidateAll because the field starts with all bits set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id, known or not, is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock ends the pending state; no view is written because
            // the layout has no binding expressions.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
