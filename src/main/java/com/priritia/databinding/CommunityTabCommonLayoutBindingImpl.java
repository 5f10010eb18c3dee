/*
 * Concrete binding for community_tab_common_layout with no variables and no observed fields. The
 * constructor maps six slots, hands five to the parent fields and keeps the root LinearLayout
 * privately. It then clears the root's tag and flags the binding dirty. The dirty bit only records
 * a pending pass, and executeBindings clears it without changing any view.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.community.kit.CommunityPostSearchInputView;

public class CommunityTabCommonLayoutBindingImpl extends CommunityTabCommonLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 5: rl_search is 1, post_search_input_view 2,
        // tv_select_sorting_option 3, refresh_layout 4 and recyclerview 5. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_search, 1);
        sViewsWithIds.put(R.id.post_search_input_view, 2);
        sViewsWithIds.put(R.id.tv_select_sorting_option, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.recyclerview, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CommunityTabCommonLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CommunityTabCommonLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so slot 2 comes first and slot 1 fourth.
        super(bindingComponent, root, 0
            , (CommunityPostSearchInputView) bindings[2]
            , (RecyclerView) bindings[5]
            , (SmartRefreshLayout) bindings[4]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // The root is not a parent field, so it is kept here so its tag can be cleared.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag.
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
     * Stores nothing and returns true for every id.
     */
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
        // The pass only resets the flag, so hasPendingBindings is false afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
