/*
 * Concrete binding for the simple community list item. It maps the one root view into the parent's
 * field and keeps a single-bit dirty flag to report whether a rebind is pending. It declares no
 * variables and observes no fields, so executeBindings only clears that flag.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleCommunityListItemBindingImpl extends SimpleCommunityListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * No id table is needed, because the single bound view is the root itself.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public SimpleCommunityListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings returns a one-slot array, and slot 0 is the root, cast below to
    // CommunityListItemView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SimpleCommunityListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.priritia.sonkwoandroid.community.kit.CommunityListItemView) bindings[0]
        );
    // Clears the root's tag before setRootTag links this binding to the root view.
    this.viewSimplePlpItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Marks bit 0 dirty. requestRebind then schedules executeBindings, which resets the flag
        // to 0.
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
      // Answers true for every variableId and keeps nothing.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so no change ever marks the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The only work of a rebind is clearing the flag, after which hasPendingBindings returns
        // false.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
