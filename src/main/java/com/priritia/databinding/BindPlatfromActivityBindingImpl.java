/*
 * Concrete binding for the bind_platfrom_activity layout: it resolves the layout's views into an
 * array once, hands them to the parent constructor, and keeps a dirty flag that marks when a
 * rebind is due. The public constructor calls mapBindings with the static id table. The private
 * constructor casts each array slot to its view type, then tags the root and calls invalidateAll,
 * which sets the flag and schedules a rebind. executeBindings only clears the flag, because the
 * layout binds no variables or expressions, so setVariable and onFieldChange have nothing to act
 * on. Every read and write of the flag happens under the instance lock.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class BindPlatfromActivityBindingImpl extends BindPlatfromActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.priritia.R.id.title_bar, 1);
        sViewsWithIds.put(com.priritia.R.id.cl_open_tip, 2);
        sViewsWithIds.put(com.priritia.R.id.bind_platform_layout, 3);
        sViewsWithIds.put(com.priritia.R.id.platform_rcv, 4);
        sViewsWithIds.put(com.priritia.R.id.steam_tab, 5);
        sViewsWithIds.put(com.priritia.R.id.platform_user_data, 6);
        sViewsWithIds.put(com.priritia.R.id.had_data_layout, 7);
        sViewsWithIds.put(com.priritia.R.id.refresh_img_layout, 8);
        sViewsWithIds.put(com.priritia.R.id.refresh_img, 9);
        sViewsWithIds.put(com.priritia.R.id.refresh, 10);
        sViewsWithIds.put(com.priritia.R.id.unbind, 11);
        sViewsWithIds.put(com.priritia.R.id.steam_id_tv, 12);
        sViewsWithIds.put(com.priritia.R.id.game_amount, 13);
        sViewsWithIds.put(com.priritia.R.id.account_evaluate, 14);
        sViewsWithIds.put(com.priritia.R.id.game_time, 15);
        sViewsWithIds.put(com.priritia.R.id.dont_bind_layout, 16);
        sViewsWithIds.put(com.priritia.R.id.bind_steam_sync_data, 17);
        sViewsWithIds.put(com.priritia.R.id.bind_now, 18);
        sViewsWithIds.put(com.priritia.R.id.dont_public_layout, 19);
        sViewsWithIds.put(com.priritia.R.id.unpublic_game_data, 20);
        sViewsWithIds.put(com.priritia.R.id.open, 21);
        sViewsWithIds.put(com.priritia.R.id.opened_refresh, 22);
        sViewsWithIds.put(com.priritia.R.id.epic_tab, 23);
        sViewsWithIds.put(com.priritia.R.id.epic_not_bind, 24);
        sViewsWithIds.put(com.priritia.R.id.bind_epic_now, 25);
        sViewsWithIds.put(com.priritia.R.id.epic_bind, 26);
        sViewsWithIds.put(com.priritia.R.id.epic_unbind, 27);
        sViewsWithIds.put(com.priritia.R.id.epic_id, 28);
        sViewsWithIds.put(com.priritia.R.id.refresh_layout, 29);
        sViewsWithIds.put(com.priritia.R.id.game_info_rcv, 30);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public BindPlatfromActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: the root at index 0 plus the 30 mapped ids. Adding an id to the
        // table without raising this number would put its slot out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private BindPlatfromActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is watched. Each cast reads the slot
        // given by sViewsWithIds; for example, account_evaluate maps to 14, so accountEvaluate
        // receives bindings[14].
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.obnotro.common.AppTitleBar) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            );
        // Index 0 always holds the layout root, which has no entry in sViewsWithIds.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the tag that mapBindings read on the root view once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on the same view returns this
        // instance instead of mapping again.
        setRootTag(root);
        // Forces one initial binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single invalidate-all bit; there are no other bits because no
                // variables exist.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for the next frame rather than running it now;
        // executePendingBindings can force it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and stores nothing, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, clearing the flag is the whole pass, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
