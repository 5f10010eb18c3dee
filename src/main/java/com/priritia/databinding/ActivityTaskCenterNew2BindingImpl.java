/*
 * Concrete binding for activity_task_center_new2. A static table gives each view with an id a slot
 * number, and the public constructor walks the inflated tree once to fill a 29-slot array from
 * that table. The private constructor then casts each slot into the parent's fields. The layout
 * has no variables, so rebinding only moves the dirty flag: invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is non-zero, all
 * under the instance lock.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class ActivityTaskCenterNew2BindingImpl extends ActivityTaskCenterNew2Binding {

    /**
     * No included layouts with their own bindings are declared, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each resource id to its slot, starting at 1 because slot 0 is the root. For
        // example, R.id.refresh goes to slot 2, which the private constructor casts to
        // SmartRefreshLayout and passes as refresh.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_view, 1);
        sViewsWithIds.put(R.id.refresh, 2);
        sViewsWithIds.put(R.id.nested, 3);
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.mIv, 5);
        sViewsWithIds.put(R.id.layout_info, 6);
        sViewsWithIds.put(R.id.head_img, 7);
        sViewsWithIds.put(R.id.user_name, 8);
        sViewsWithIds.put(R.id.level_layout, 9);
        sViewsWithIds.put(R.id.tv_level, 10);
        sViewsWithIds.put(R.id.level_tv, 11);
        sViewsWithIds.put(R.id.iv_level, 12);
        sViewsWithIds.put(R.id.progress, 13);
        sViewsWithIds.put(R.id.level_low, 14);
        sViewsWithIds.put(R.id.level_high, 15);
        sViewsWithIds.put(R.id.score_layout, 16);
        sViewsWithIds.put(R.id.tv_score, 17);
        sViewsWithIds.put(R.id.score_tv, 18);
        sViewsWithIds.put(R.id.iv_score, 19);
        sViewsWithIds.put(R.id.rcv, 20);
        sViewsWithIds.put(R.id.view2, 21);
        sViewsWithIds.put(R.id.img_left2, 22);
        sViewsWithIds.put(R.id.tv_title_center2, 23);
        sViewsWithIds.put(R.id.score_desc1, 24);
        sViewsWithIds.put(R.id.view, 25);
        sViewsWithIds.put(R.id.img_left, 26);
        sViewsWithIds.put(R.id.tv_title_center, 27);
        sViewsWithIds.put(R.id.score_desc, 28);
    }

    public ActivityTaskCenterNew2BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Java allows no statement before this(...), so mapBindings runs inside the argument list.
        // The size 29 is the 28 table slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityTaskCenterNew2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched. Slot 0, the root
        // FrameLayout, becomes framlayout, and the other casts follow the table, so slot 26
        // (R.id.img_left) becomes imgLeft.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageButton) bindings[26]
            , (android.widget.ImageButton) bindings[22]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[2]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            );
        // Clears the layout tag that marked this view as the binding root. setRootTag then stores
        // this binding on root so it can be looked up from the view.
        this.framlayout.setTag(null);
        setRootTag(root);
        // Requests the first binding pass only after every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used, since there are no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first pass, because the field starts with every bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so neither argument is stored and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observables registered, no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flag and sets nothing on the views, since no expressions are bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
