/*
 * Concrete binding for the sign-in calendar layout. The constructor looks up ten views with
 * mapBindings, hands them to the parent in its parameter order, then marks the binding dirty. The
 * layout declares no variables or observed fields, so the dirty-flag word is the only state.
 * setVariable and onFieldChange do nothing, and executeBindings only clears the flag.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class SignInActivityViewBindingImpl extends SignInActivityViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Maps each view id to its slot in the bindings array; slot 0 is not listed because it holds
    // the root view.
    sViewsWithIds.put(R.id.sign_in_scroller, 1);
    sViewsWithIds.put(R.id.sign_root_container, 2);
    sViewsWithIds.put(R.id.top_head_view, 3);
    sViewsWithIds.put(R.id.calendar_kit_view, 4);
    sViewsWithIds.put(R.id.month_acc_sign_in_reward_card, 5);
    sViewsWithIds.put(R.id.sign_in_banner_slot, 6);
    sViewsWithIds.put(R.id.sign_in_mall_card, 7);
    sViewsWithIds.put(R.id.sign_in_task_info_card, 8);
    sViewsWithIds.put(R.id.sign_in_exchange_view, 9);
  }

  /**
   * Starts nonzero so the binding counts as pending from creation; invalidateAll then narrows it
   * to a single bit.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public SignInActivityViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus the nine ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private SignInActivityViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts pick slots by index, not by argument order; for example calendarKitView reads slot 4
    // because R.id.calendar_kit_view maps to 4.
    super(bindingComponent, root, 0
        , (com.priritia.sonkwoandroid.sign.ui.calendar.SignCalendarKitView) bindings[4]
        , (com.priritia.sonkwoandroid.sign.ui.MonthAccSignInRewardCard) bindings[5]
        , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
        , (com.priritia.sonkwoandroid.slot.SignInBannerAppSlotView) bindings[6]
        , (com.priritia.sonkwoandroid.sign.ui.SignInExchangeListView) bindings[9]
        , (com.priritia.sonkwoandroid.sign.ui.SignInCalendarMallCard) bindings[7]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (com.priritia.sonkwoandroid.sign.ui.SignInCalendarTaskInfoCardV2) bindings[8]
        , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
        , (com.priritia.sonkwoandroid.sign.ui.calendar.SignInCalendarTopView) bindings[3]
        );
    // Clears the tag the inflated root carried, then setRootTag attaches this binding to the root
    // view.
    this.refreshSignInRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit is enough because there are no variables whose changes need separate bits.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means executeBindings has not run since the last invalidation.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id without storing anything.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the whole rebind; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
