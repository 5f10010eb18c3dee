/*
 * Concrete binding for common_task_item_item that keeps the left image in step with the bound
 * bean. The constructor maps the inflated tree into a five-slot array, passes the slots to the
 * parent's fields, and marks everything dirty so a first pass is scheduled. setCommonItemItemBean,
 * or setVariable with id 6, sets dirty bit 0x1 and requests a rebind. executeBindings later takes
 * and clears mDirtyFlags under the object's lock. If bit 0x1 or 0x2 was set, it loads the bean's
 * img into leftImg through BindingViewExtKt.setLocalImg. The lock on mDirtyFlags is shared by the
 * setters and the binding pass.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.base.ext.BindingViewExtKt;
import com.priritia.R;
import com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskItemBean;

public class CommonTaskItemItemBindingImpl extends CommonTaskItemItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots: title goes to 2, title2 to 3 and btn to 4. Slots 0 (root)
        // and 1 (leftImg) are absent here and are found by mapBindings from the views' binding
        // tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title2, 3);
        sViewsWithIds.put(R.id.btn, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public CommonTaskItemItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count, one for the root plus one for each of the four views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CommonTaskItemItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order (btn, leftImg, title, title2), not the
        // slot order.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.leftImg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which applies the bean even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag. executeBindings tests mask 0x3, so this alone makes
                // the image rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 is this layout's id for the bean variable. Other ids return false so the caller knows
        // the variable does not belong here. A non-null value of another type throws
        // ClassCastException at the cast.
        if (6 == variableId) {
            setCommonItemItemBean((CommonTaskItemBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommonItemItemBean(@Nullable CommonTaskItemBean CommonItemItemBean) {
        // The field is written before the flag, so the later pass reads the new bean.
        this.mCommonItemItemBean = CommonItemItemBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on this binding that variable 6 changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags inside one lock. A setter that runs during the pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the bean is null, so setLocalImg then receives 0.
        int commonItemItemBeanImg = 0;
        CommonTaskItemBean commonItemItemBean = mCommonItemItemBean;

        // Example: after only a setter call, the flags are 0x1, and 0x1 & 0x3 = 1 is nonzero.
        // After invalidateAll they are 0x2, and 0x2 & 0x3 = 2 is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (commonItemItemBean != null) {
                    // read commonItemItemBean.img
                    commonItemItemBeanImg = commonItemItemBean.getImg();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on every pass where either bit was set, even if img did not change.
            BindingViewExtKt.setLocalImg(this.leftImg, commonItemItemBeanImg);
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): commonItemItemBean
        flag 1 (0x2L): null
    flag mapping end*/
}
