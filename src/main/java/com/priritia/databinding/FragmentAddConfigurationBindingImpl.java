package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

/**
 * Maps the views of FragmentAddConfigurationBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class FragmentAddConfigurationBindingImpl extends FragmentAddConfigurationBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // 27 ids in alphabetical order take slots 1 to 27. Slot 0 is the root LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.cl_body, 2);
        sViewsWithIds.put(R.id.cl_cpu_list, 3);
        sViewsWithIds.put(R.id.cl_data, 4);
        sViewsWithIds.put(R.id.cl_gpu_list, 5);
        sViewsWithIds.put(R.id.cl_loading, 6);
        sViewsWithIds.put(R.id.cpu_layout, 7);
        sViewsWithIds.put(R.id.cpu_list, 8);
        sViewsWithIds.put(R.id.cpu_tv, 9);
        sViewsWithIds.put(R.id.edit_cpu, 10);
        sViewsWithIds.put(R.id.edit_gpu, 11);
        sViewsWithIds.put(R.id.edit_memory, 12);
        sViewsWithIds.put(R.id.error, 13);
        sViewsWithIds.put(R.id.gpu_layout, 14);
        sViewsWithIds.put(R.id.gpu_list, 15);
        sViewsWithIds.put(R.id.gpu_tv, 16);
        sViewsWithIds.put(R.id.loading, 17);
        sViewsWithIds.put(R.id.memory_layout, 18);
        sViewsWithIds.put(R.id.memory_tv, 19);
        sViewsWithIds.put(R.id.my_cpu, 20);
        sViewsWithIds.put(R.id.my_gpu, 21);
        sViewsWithIds.put(R.id.my_memory, 22);
        sViewsWithIds.put(R.id.refresh_cpu_layout, 23);
        sViewsWithIds.put(R.id.refresh_gpu_layout, 24);
        sViewsWithIds.put(R.id.save, 25);
        sViewsWithIds.put(R.id.select_memory, 26);
        sViewsWithIds.put(R.id.tip, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public FragmentAddConfigurationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the root plus 27 views with ids. A new id needs a new slot and a larger size here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private FragmentAddConfigurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout. For example, slots 10 and 11 are
        // EditText, 12 is a TextView and 13 a plain View. Order runs from slot 1 to 27 and must
        // match the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ProgressBar) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[23]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[27]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Drops the root's layout tag; setRootTag then links the root view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    /**
     * Sets flag 0x1, the only bit this binding uses, then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Starts true because mDirtyFlags begins as all ones. It stays true until executeBindings
     * zeroes it.
     */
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
        // Returns true for any id; nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No cases: with 0 local fields, nothing registers a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The only work is clearing the flags under the lock; no view is changed.
        long dirtyFlags = 0;
        synchronized(this) {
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
