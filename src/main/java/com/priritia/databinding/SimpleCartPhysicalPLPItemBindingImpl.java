/*
 * Concrete binding for the physical-goods cart item layout. The constructor takes the root from
 * mapBindings and passes it to the parent as cartItemLayout. It then clears the root's tag, stores
 * itself on the root and marks itself dirty. No variables are declared, so one dirty bit, set by
 * invalidateAll and cleared by executeBindings, is all the state.
 */
package com.priritia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SimpleCartPhysicalPLPItemBindingImpl extends SimpleCartPhysicalPLPItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because no child view has an id to bind; only the root is used.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SimpleCartPhysicalPLPItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has one slot, filled with the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private SimpleCartPhysicalPLPItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.priritia.sonkwoandroid.cart.kit.CartPhysicalItemView) bindings[0]
        );
    // Clears the root's layout tag before setRootTag attaches this binding.
    this.cartItemLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit records that a rebind is pending.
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
    // Returns true for any id; nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag completes the rebind; no views are touched.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
