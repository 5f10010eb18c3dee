/*
 * Concrete binding for the review item. mapBindings splits the tree into fourteen slots, and the
 * private constructor casts slots 1 to 13 into the base fields while keeping the ConstraintLayout
 * root from slot 0 privately. invalidateAll sets mDirtyFlags to one bit and asks for a rebind.
 * executeBindings clears it again without touching any view, since the class binds no variables
 * and observes no fields.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SkuReviewItemBindingImpl extends SkuReviewItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 13 in the order listed, and slot 0 is left for the root, giving the
        // size 14 passed to mapBindings.
        sViewsWithIds.put(com.priritia.R.id.community_theme_item, 1);
        sViewsWithIds.put(com.priritia.R.id.community_title, 2);
        sViewsWithIds.put(com.priritia.R.id.rate_bar, 3);
        sViewsWithIds.put(com.priritia.R.id.head_img, 4);
        sViewsWithIds.put(com.priritia.R.id.community_mix_tv, 5);
        sViewsWithIds.put(com.priritia.R.id.img_rcv, 6);
        sViewsWithIds.put(com.priritia.R.id.community_single_img, 7);
        sViewsWithIds.put(com.priritia.R.id.flex_layout, 8);
        sViewsWithIds.put(com.priritia.R.id.evaluate_layout, 9);
        sViewsWithIds.put(com.priritia.R.id.zan_img, 10);
        sViewsWithIds.put(com.priritia.R.id.community_zan_tv, 11);
        sViewsWithIds.put(com.priritia.R.id.data_tv, 12);
        sViewsWithIds.put(com.priritia.R.id.msg_amount_tv, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SkuReviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SkuReviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are in the base constructor's order, so slots are picked out of sequence:
        // communityMixTv is slot 5, communitySingleImg slot 7 and communityThemeItem slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.obnotro.common.view.FlowLayout) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.ImageView) bindings[10]
            );
        // The root is slot 0 and has no public field; its tag is cleared before setRootTag links
        // the binding to it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use when
        // writing it, so other threads see a pending rebind.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and always reports true.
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
