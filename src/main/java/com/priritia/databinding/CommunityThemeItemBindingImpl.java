/*
 * Concrete binding for community_theme_item with no variables and no observed fields. The
 * constructor maps eleven slots, with the root in slot 0 and ten id-listed views in slots 1 to 10.
 * It passes them to the parent in the parent's parameter order, clears the root's tag and flags
 * the binding dirty. The single dirty bit only records a pending pass, and executeBindings clears
 * it without updating any view.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.view.FlowLayout;
import com.priritia.R;

public class CommunityThemeItemBindingImpl extends CommunityThemeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots are numbered in listing order, from community_title as 1 to msg_amount_tv as 10.
        // Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.community_title, 1);
        sViewsWithIds.put(R.id.community_mix_tv, 2);
        sViewsWithIds.put(R.id.img_rcv, 3);
        sViewsWithIds.put(R.id.community_single_img, 4);
        sViewsWithIds.put(R.id.flex_layout, 5);
        sViewsWithIds.put(R.id.evaluate_layout, 6);
        sViewsWithIds.put(R.id.zan_img, 7);
        sViewsWithIds.put(R.id.community_zan_tv, 8);
        sViewsWithIds.put(R.id.data_tv, 9);
        sViewsWithIds.put(R.id.msg_amount_tv, 10);
    }

    public CommunityThemeItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root plus ten mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CommunityThemeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not the slot order. For example, communityMixTv
        // takes slot 2 and the root communityThemeItem takes slot 0.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (LinearLayoutCompat) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (FlowLayout) bindings[5]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[10]
            , (ImageView) bindings[7]
            );
        // communityThemeItem is the root, so this clears the root's mapping tag.
        this.communityThemeItem.setTag(null);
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
        // Resetting the flag is the whole pass, which leaves hasPendingBindings false.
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
