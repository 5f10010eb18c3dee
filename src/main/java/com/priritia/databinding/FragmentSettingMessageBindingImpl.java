/*
 * Concrete binding for the setting message layout. mapBindings fills three slots: 0 for the
 * LinearLayoutCompat root, 1 for the title bar and 2 for the list. The root is kept in a private
 * field, and the two child views go to the parent. One dirty flag drives the binding cycle, and
 * with no variables bound, executeBindings just clears it.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public class FragmentSettingMessageBindingImpl extends FragmentSettingMessageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot numbers must match the casts in the private constructor: slot 1 becomes AppTitleBar
    // and slot 2 becomes RecyclerView.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.rcv, 2);
  }
  // views
  @NonNull
  private final LinearLayoutCompat mboundView0;

  public FragmentSettingMessageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentSettingMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[2]
      , (AppTitleBar) bindings[1]
      );
    // Casting slot 0 assumes the layout's root element is a LinearLayoutCompat, since slot 0 is
    // the root passed to mapBindings.
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reading the flags under the same lock used by invalidateAll and executeBindings keeps
        // this answer consistent with a rebind running on another thread.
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
