package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout fragment_pdp_virtual: one field per view with an id, as the code uses them.
 */
public abstract class PDPVirtualSkuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar pdpVirtualBottomBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout virtualPageRefresh;

  /**
   * The views arrive in the order the implementation reads them from slots 1 to 3. Each field is
   * final and non-null, so every id has to be present in fragment_pdp_virtual.
   */
  protected PDPVirtualSkuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar pdpVirtualBottomBar,
      androidx.recyclerview.widget.RecyclerView rcv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout virtualPageRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pdpVirtualBottomBar = pdpVirtualBottomBar;
    this.rcv = rcv;
    this.virtualPageRefresh = virtualPageRefresh;
  }

  @NonNull
  public static PDPVirtualSkuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When root is non-null and attachToRoot is false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDPVirtualSkuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload exists for callers that pass their own binding component instead of the
    // default.
    return ViewDataBinding.<PDPVirtualSkuFragmentBinding>inflateInternal(inflater, R.layout.fragment_pdp_virtual, root, attachToRoot, component);
  }

  @NonNull
  public static PDPVirtualSkuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDPVirtualSkuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent there is nothing to build layout params from, and the view is returned
    // unattached.
    return ViewDataBinding.<PDPVirtualSkuFragmentBinding>inflateInternal(inflater, R.layout.fragment_pdp_virtual, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_pdp_virtual, instead of inflating a new
   * one.
   */
  public static PDPVirtualSkuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDPVirtualSkuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PDPVirtualSkuFragmentBinding)bind(component, view, R.layout.fragment_pdp_virtual);
  }
}
