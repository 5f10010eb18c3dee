/*
 * Concrete binding for the community post item layout. The constructor takes the root from
 * mapBindings as viewSimplePostItemV2, clears its tag, stores this binding on it and marks itself
 * dirty. The layout has no variables, so one dirty bit is the only state. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it under the object's lock.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SimpleCommunityPostListItemBindingV2Impl extends SimpleCommunityPostListItemBindingV2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the root is the only view bound, so no ids need mapping.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SimpleCommunityPostListItemBindingV2Impl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SimpleCommunityPostListItemBindingV2Impl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityPostListItemViewV2) bindings[0]
        );
    // Clears the root's layout tag; setRootTag then attaches this binding to that view.
    this.viewSimplePostItemV2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit marks the binding as needing a rebind.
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
    // Returns true for any id without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only the flag is cleared; there is nothing to write to views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
