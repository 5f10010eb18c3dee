package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.BR;
import com.priritia.R;

/**
 * Maps the views of HomeHeadNaviItemViewBinding by id; variables are stored and
 * announced, the layout binds no expressions.
 */
public class HomeHeadNaviItemViewBindingImpl extends HomeHeadNaviItemViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 belongs to the root LinearLayout, and the three ids take 1 to 3. This matches
        // the size 4 passed to mapBindings.
        sViewsWithIds.put(R.id.custom_one_img, 1);
        sViewsWithIds.put(R.id.custom_one_item, 2);
        sViewsWithIds.put(R.id.custom_one_layout, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public HomeHeadNaviItemViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeHeadNaviItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the indexes in sViewsWithIds: image at 1, text at 2, constraint layout
        // at 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind; bit 0x1 stays reserved for naviBean.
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
        // Only BR.naviBean is taken. Any other id returns false and changes nothing. A value that
        // is not a NaviAppBean fails the cast with ClassCastException.
        if (BR.naviBean == variableId) {
            setNaviBean((com.priritia.sonkwoandroid.home.bean.NaviAppBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNaviBean(@Nullable com.priritia.sonkwoandroid.home.bean.NaviAppBean NaviBean) {
        // The field is stored before the flag is set under the lock, so the next pass reads the
        // new bean.
        this.mNaviBean = NaviBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are notified and a rebind is scheduled even when the same bean is passed
        // again.
        notifyPropertyChanged(BR.naviBean);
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
            // No view reads naviBean, so the pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): naviBean
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
