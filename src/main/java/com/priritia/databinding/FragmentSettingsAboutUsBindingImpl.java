/*
 * Concrete binding for the settings about us layout. mapBindings collects ten views into an array,
 * with slot 0 as the root and slots 1 to 9 assigned by sViewsWithIds, and the private constructor
 * casts each slot to the parent's field types. The root is exposed publicly as clAboutUs rather
 * than kept privately. No variables are bound, so executeBindings only clears the single dirty
 * flag set by invalidateAll.
 */
package com.priritia.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public class FragmentSettingsAboutUsBindingImpl extends FragmentSettingsAboutUsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number here is the array slot read in the private constructor. For example, tv_icp maps
    // to slot 7, which becomes tvIcp.
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.cl_code, 2);
    sViewsWithIds.put(R.id.iv_qr_code, 3);
    sViewsWithIds.put(R.id.tv_app_name, 4);
    sViewsWithIds.put(R.id.tv_tip, 5);
    sViewsWithIds.put(R.id.rcv, 6);
    sViewsWithIds.put(R.id.tv_icp, 7);
    sViewsWithIds.put(R.id.iv_go, 8);
    sViewsWithIds.put(R.id.tv, 9);
  }

  public FragmentSettingsAboutUsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 10 slots are the root at slot 0 plus the nine ids registered in sViewsWithIds, numbered
    // 1 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentSettingsAboutUsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 0, the root, is passed as clAboutUs, so the layout's root element must be a
    // ConstraintLayout, and the other arguments pick their slots by field order, not slot order.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (ConstraintLayout) bindings[2]
      , (ImageView) bindings[8]
      , (ImageView) bindings[3]
      , (RecyclerView) bindings[6]
      , (AppTitleBar) bindings[1]
      , (TextView) bindings[9]
      , (TextView) bindings[4]
      , (TextView) bindings[7]
      , (TextView) bindings[5]
      );
    // Clears the layout tag on the root, which clAboutUs refers to, before setRootTag stores this
    // binding on the root view.
    this.clAboutUs.setTag(null);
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
