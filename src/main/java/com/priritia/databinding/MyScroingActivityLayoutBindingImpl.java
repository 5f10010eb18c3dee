/*
 * Finds the 40 views of an inflated my_scroing_activity_layout and hands them to
 * MyScroingActivityLayoutBinding, which stores them as public fields. mapBindings walks the root
 * and fills a 40-slot array: slot 0 holds the root FrameLayout, and slots 1 to 39 hold the ids in
 * sViewsWithIds. The private constructor then casts each slot to the type of the parent field it
 * feeds. The binding has no variables and watches no fields, so executeBindings only clears
 * mDirtyFlags, the one piece of state, which every method touches under this object's lock.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priritia.R;

public class MyScroingActivityLayoutBindingImpl extends MyScroingActivityLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id gets its own slot from 1 to 39, since slot 0 is the root. The array size passed
        // to mapBindings must stay one larger than the highest slot, and each new slot needs a
        // matching cast in the constructor.
        sViewsWithIds.put(R.id.refresh, 1);
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_layout, 3);
        sViewsWithIds.put(R.id.toolbar_view, 4);
        sViewsWithIds.put(R.id.mIv, 5);
        sViewsWithIds.put(R.id.tv_score, 6);
        sViewsWithIds.put(R.id.history_score, 7);
        sViewsWithIds.put(R.id.tv_score_detail, 8);
        sViewsWithIds.put(R.id.tv_score_instruction, 9);
        sViewsWithIds.put(R.id.tv_direct_draw, 10);
        sViewsWithIds.put(R.id.tv_task, 11);
        sViewsWithIds.put(R.id.get_score, 12);
        sViewsWithIds.put(R.id.banner_image, 13);
        sViewsWithIds.put(R.id.ll_draw, 14);
        sViewsWithIds.put(R.id.cl_titleBar, 15);
        sViewsWithIds.put(R.id.tv_title, 16);
        sViewsWithIds.put(R.id.tv_day, 17);
        sViewsWithIds.put(R.id.cl_time, 18);
        sViewsWithIds.put(R.id.tv_draw_time, 19);
        sViewsWithIds.put(R.id.tv_1, 20);
        sViewsWithIds.put(R.id.tv_draw_minute, 21);
        sViewsWithIds.put(R.id.tv_2, 22);
        sViewsWithIds.put(R.id.tv_draw_second, 23);
        sViewsWithIds.put(R.id.rules, 24);
        sViewsWithIds.put(R.id.draw_img_layout, 25);
        sViewsWithIds.put(R.id.image, 26);
        sViewsWithIds.put(R.id.ll_draw_now, 27);
        sViewsWithIds.put(R.id.tv_draw_now, 28);
        sViewsWithIds.put(R.id.tv_participation, 29);
        sViewsWithIds.put(R.id.tab_layout, 30);
        sViewsWithIds.put(R.id.tab, 31);
        sViewsWithIds.put(R.id.chose_tv, 32);
        sViewsWithIds.put(R.id.viewpager2, 33);
        sViewsWithIds.put(R.id.view2, 34);
        sViewsWithIds.put(R.id.img_left2, 35);
        sViewsWithIds.put(R.id.tv_title_center2, 36);
        sViewsWithIds.put(R.id.view, 37);
        sViewsWithIds.put(R.id.img_left, 38);
        sViewsWithIds.put(R.id.tv_title_center, 39);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expression feeds any view, so clearing is the whole bind. After it,
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There is no variable to store, so every id and value, null included, is ignored and true
        // is returned.
        boolean variableSet = true;
        return variableSet;
    }

    public MyScroingActivityLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the highest slot, 39, plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private MyScroingActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's alphabetical parameter order. For example, slot 38
        // (R.id.img_left) becomes imgLeft, and slot 35 (R.id.img_left2) becomes imgLeft2. A cast
        // to the wrong type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.obnotro.common.view.AspectRatioLayout) bindings[25]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageButton) bindings[38]
            , (android.widget.ImageButton) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.viewpager2.widget.ViewPager2) bindings[33]
            );
        // framlayout is slot 0, the root. Its tag is cleared and then replaced through setRootTag,
        // so the binding can later be found from the view. invalidateAll comes last, so the rebind
        // it requests follows full setup.
        this.framlayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps this 64-bit write whole for readers on other threads, because
                // Java does not guarantee that for a plain long.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executePendingBindings rather than binding now.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever treated as needing a rebind.
        return false;
    }

}
