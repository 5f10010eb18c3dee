/*
 * Concrete binding for the community group list item. It locates the single view in the inflated
 * hierarchy, hands it to the parent's field, and tracks a pending rebind with one dirty flag. No
 * variables or observable fields are handled, so a rebind writes nothing to the views and only
 * resets the flag.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleCommunityGroupListItemBindingImpl extends SimpleCommunityGroupListItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the only bound view is the root, and mapBindings reaches the root without an id
   * table.
   */
  private static final SparseIntArray sViewsWithIds = null;

  public SimpleCommunityGroupListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 1 sizes the returned array to a single slot. Slot 0 holds the root view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SimpleCommunityGroupListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.priritia.sonkwoandroid.community.kit.CommunityClassifyListItemView) bindings[0]
        );
    // Removes the root's tag before setRootTag attaches this binding to the root.
    this.viewCommunityClassifyItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag used. Once it is set, hasPendingBindings reports true until
        // executeBindings clears it.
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
      // Reports success for any variableId and does not store the value.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no observed field exists whose change could call for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flag is the whole rebind, so a requestRebind from invalidateAll only resets
        // this state.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
