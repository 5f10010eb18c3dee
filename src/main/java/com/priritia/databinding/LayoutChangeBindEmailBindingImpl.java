/*
 * Concrete binding for layout_change_bind_email that looks up its views once and binds no data.
 * mapBindings fills a ten-slot array. Slot 0 is the root ConstraintLayout, which has no public
 * field and is held privately as mboundView0. Slots 1 to 9 follow the ids table. The dirty flag
 * only signals that a rebind is pending, and executeBindings clears it without writing to the
 * views.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public class LayoutChangeBindEmailBindingImpl extends LayoutChangeBindEmailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots start at 1 because the root takes slot 0. Slot 9 is the highest, so the array needs 10
    // entries.
    sViewsWithIds.put(R.id.tv_email, 1);
    sViewsWithIds.put(R.id.edit_email, 2);
    sViewsWithIds.put(R.id.edit_email_old_code, 3);
    sViewsWithIds.put(R.id.get_old_code, 4);
    sViewsWithIds.put(R.id.edit_email_new_code, 5);
    sViewsWithIds.put(R.id.get_new_code, 6);
    sViewsWithIds.put(R.id.edit_email_psw, 7);
    sViewsWithIds.put(R.id.can_see, 8);
    sViewsWithIds.put(R.id.confirm, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public LayoutChangeBindEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root plus nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private LayoutChangeBindEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows the superclass parameters, not the ids table; for example, canSee is slot
    // 8 and tvEmail is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.EditText) bindings[2]
        , (android.widget.EditText) bindings[5]
        , (android.widget.EditText) bindings[3]
        , (android.widget.EditText) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's inflation tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so its first pass runs executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag in use, so the flags are set to it directly.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the all-ones start value, counts as pending.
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
    // No observed fields are registered, so no field change can request a rebind.
    switch (localFieldId) {
      default:
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flags is the whole update, because nothing is bound.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
