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
 * Binding of layout fragment_mall_sku_list: one field per view with an id, as the code uses them.
 */
public abstract class MallSkuListFragmentBinding extends ViewDataBinding {
  /**
   * Filled from the view with id recyclerview. The field is final, so it points at the same view
   * for the whole life of the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * Filled from the view with id refresh_layout, which the implementation takes from slot 2.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Views arrive already found and cast, and this class only stores them. A new id'd view needs a
   * parameter here and a matching slot in the implementation.
   */
  protected MallSkuListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static MallSkuListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Only the deprecated four-argument overload takes another
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallSkuListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MallSkuListFragmentBinding>inflateInternal(inflater, R.layout.fragment_mall_sku_list, root, attachToRoot, component);
  }

  @NonNull
  public static MallSkuListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root is not attached and gets no layout params from a parent. Use
    // the three-argument overload when those matter.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallSkuListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MallSkuListFragmentBinding>inflateInternal(inflater, R.layout.fragment_mall_sku_list, null, false, component);
  }

  public static MallSkuListFragmentBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_mall_sku_list view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallSkuListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallSkuListFragmentBinding)bind(component, view, R.layout.fragment_mall_sku_list);
  }
}
