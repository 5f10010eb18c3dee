/*
 * Locates the views of web_activity once, then keeps only a one-bit dirty state, since the layout
 * has no variables. The constructor calls mapBindings to fill a seven-slot array: slot 0 is the
 * root FrameLayout and slots 1 to 6 are the ids listed in sViewsWithIds. It hands those slots to
 * the parent constructor, then marks itself dirty. invalidateAll and executeBindings set and clear
 * mDirtyFlags under the object lock, and hasPendingBindings reads it.
 */
package com.obnotro.library_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.library_common.R;

public class WebActivityBindingImpl extends WebActivityBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the bindings slot the constructor reads it from; nav_bar goes to slot 1
        // and is cast to LinearLayout. Renumbering here means changing the casts below.
        sViewsWithIds.put(R.id.nav_bar, 1);
        sViewsWithIds.put(R.id.web_back, 2);
        sViewsWithIds.put(R.id.web_title, 3);
        sViewsWithIds.put(R.id.web_refresh, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
        sViewsWithIds.put(R.id.web_container, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public WebActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private WebActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.obnotro.base.view.SnailBar) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then links the root view to this
        // binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, and any nonzero value means a rebind is pending. The field's
                // all-ones start value already counts as pending before the constructor sets it.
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
            // There is nothing to write into views, so a rebind only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
        flag mapping end*/
}
