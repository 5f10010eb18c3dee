/*
 * Concrete binding for the banner item. It finds the root FrameLayout and the banner ImageView in
 * one pass, passes the image to the parent, and routes the bannerBean variable to mBannerBean.
 * Pending work is tracked in mDirtyFlags: invalidateAll sets it and schedules a rebind, and
 * executeBindings only clears it, leaving the views as they are.
 */
package com.obnotro.library_common.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnotro.library_common.BR;
import com.obnotro.library_common.R;

public class DetailBannerItemBindingImpl extends DetailBannerItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.detail_banner, 1);
  }
  @NonNull
  private final FrameLayout rootLayout;

  public DetailBannerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root at 0 and detail_banner at 1, as listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private DetailBannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.rootLayout = (android.widget.FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Only BR.bannerBean is accepted. For any other id the value is dropped and false is returned.
    // For example, setVariable(BR.bannerBean, bean) stores bean and returns true.
    if (BR.bannerBean == variableId) {
      setBannerBean((com.obnotro.common.bean.BannerBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setBannerBean(@Nullable com.obnotro.common.bean.BannerBean BannerBean) {
    this.mBannerBean = BannerBean;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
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
