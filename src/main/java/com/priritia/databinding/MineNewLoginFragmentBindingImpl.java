/*
 * Finds each id-bearing view of mine_new_login_fragment once and passes them to the abstract
 * parent as typed fields. A static table maps each R.id to a slot index. mapBindings walks the
 * inflated tree and fills a 55-slot array, with slot 0 holding the root FrameLayout, and the
 * private constructor casts each slot into the parent's positional parameters. The layout declares
 * no variables or expressions, so the dirty mask only records whether a rebind is pending:
 * invalidateAll raises a bit and schedules a rebind, and executeBindings clears it.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class MineNewLoginFragmentBindingImpl extends MineNewLoginFragmentBinding {

    /**
     * No included layouts are tracked, so mapBindings treats every view as belonging directly to
     * this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry maps a view id to an array slot. The slots must match the casts in the
        // private constructor: R.id.tv_name maps to 54, and bindings[54] becomes the tvName
        // argument.
        sViewsWithIds = new android.util.SparseIntArray();
        // Numbering starts at 1 because slot 0 is kept for the root view, which has no entry in
        // this table.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.app_bar, 3);
        sViewsWithIds.put(R.id.toolbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar_view, 5);
        sViewsWithIds.put(R.id.img_back, 6);
        sViewsWithIds.put(R.id.cl_user, 7);
        sViewsWithIds.put(R.id.user_header, 8);
        sViewsWithIds.put(R.id.user_name, 9);
        sViewsWithIds.put(R.id.mine_main_tv, 10);
        sViewsWithIds.put(R.id.exp_tv, 11);
        sViewsWithIds.put(R.id.mine_owner_rcv, 12);
        sViewsWithIds.put(R.id.nested, 13);
        sViewsWithIds.put(R.id.cl_mine_login_group, 14);
        sViewsWithIds.put(R.id.ll_community, 15);
        sViewsWithIds.put(R.id.mine_community_tv, 16);
        sViewsWithIds.put(R.id.mine_community_rcv, 17);
        sViewsWithIds.put(R.id.mine_banner_img, 18);
        sViewsWithIds.put(R.id.ll_usually, 19);
        sViewsWithIds.put(R.id.usually_txt, 20);
        sViewsWithIds.put(R.id.usually_rcy, 21);
        sViewsWithIds.put(R.id.ll_mine_data, 22);
        sViewsWithIds.put(R.id.cl_title, 23);
        sViewsWithIds.put(R.id.tv, 24);
        sViewsWithIds.put(R.id.fl_check, 25);
        sViewsWithIds.put(R.id.ll_epic_select, 26);
        sViewsWithIds.put(R.id.ll_steam_select, 27);
        sViewsWithIds.put(R.id.cl_now_select_tab, 28);
        sViewsWithIds.put(R.id.steam_select_layout, 29);
        sViewsWithIds.put(R.id.cl_steam_not_open, 30);
        sViewsWithIds.put(R.id.tv_steam_to_open, 31);
        sViewsWithIds.put(R.id.cl_steam_bind, 32);
        sViewsWithIds.put(R.id.steam_game_num, 33);
        sViewsWithIds.put(R.id.steam_game_evaluate, 34);
        sViewsWithIds.put(R.id.steam_game_time, 35);
        sViewsWithIds.put(R.id.tv_steam_id, 36);
        sViewsWithIds.put(R.id.iv_refresh, 37);
        sViewsWithIds.put(R.id.tv_refresh_steam, 38);
        sViewsWithIds.put(R.id.tv_steam_detail, 39);
        sViewsWithIds.put(R.id.cl_steam_not_bind, 40);
        sViewsWithIds.put(R.id.tv_steam_to_bind, 41);
        sViewsWithIds.put(R.id.epic_select_layout, 42);
        sViewsWithIds.put(R.id.cl_epic_bind, 43);
        sViewsWithIds.put(R.id.tv_epic_id, 44);
        sViewsWithIds.put(R.id.free, 45);
        sViewsWithIds.put(R.id.epic_detail, 46);
        sViewsWithIds.put(R.id.cl_epic_not_bind, 47);
        sViewsWithIds.put(R.id.bind_epic_now, 48);
        sViewsWithIds.put(R.id.view2, 49);
        sViewsWithIds.put(R.id.image2, 50);
        sViewsWithIds.put(R.id.tv_name2, 51);
        sViewsWithIds.put(R.id.view, 52);
        sViewsWithIds.put(R.id.image, 53);
        sViewsWithIds.put(R.id.tv_name, 54);
    }
    /**
     * Holds the top of the tree only so that its tag can be reset in the constructor; it is not
     * exposed.
     */
    @NonNull
    private final android.widget.FrameLayout rootFrame;

    public MineNewLoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 is the slot count, that is, the root plus the 54 ids above, indexed 0 to 54. Adding
        // an id'd view to the table means raising this number in step.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private MineNewLoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 registers no observable fields, which is why onFieldChange has nothing to react
        // to. The casts follow the parent's alphabetical parameter order, not slot order: appBar
        // takes slot 3, bindEpicNow takes slot 48, and so on.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.TextView) bindings[48]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (android.widget.TextView) bindings[46]
            , (android.widget.FrameLayout) bindings[42]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[37]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[13]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[35]
            , (android.widget.FrameLayout) bindings[29]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[49]
            );
        // Slot 0 is the top of the tree that mapBindings walked, and this cast assumes the
        // layout's root element is a FrameLayout.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find the existing
        // binding from that view later.
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this binding because a rebind can be requested from another thread while
        // executeBindings clears the same field.
        synchronized(this) {
                // Bit 0x1 is the only flag in use because there are no variables. The all-ones
                // start value below is also non-zero, so the binding reports pending work from
                // construction onward.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero mask counts as pending, including the all-ones start value.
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
        // With zero observable fields registered, no field change can ever arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so a rebind only resets the mask; hasPendingBindings
            // then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
