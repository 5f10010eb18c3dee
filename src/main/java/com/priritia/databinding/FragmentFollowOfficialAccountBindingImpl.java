/*
 * Concrete binding for the follow official account layout. It maps the root and two identified
 * views into a three-slot array, hands the title bar and the copy text view to the parent, and
 * keeps the ConstraintLayout root privately. One dirty flag drives the binding cycle:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view, since no variables are bound.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public class FragmentFollowOfficialAccountBindingImpl extends FragmentFollowOfficialAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers must agree with the private constructor, where slot 1 is cast to
    // AppTitleBar and slot 2 to TextView.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.copy, 2);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentFollowOfficialAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentFollowOfficialAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (AppTitleBar) bindings[1]
      );
    // Slot 0 is always the root that mapBindings was given, so this cast assumes the layout's root
    // element is a ConstraintLayout.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The field initializer sets all bits before this constructor body runs; this call narrows
        // them to the single flag 0x1 and schedules executeBindings.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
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
