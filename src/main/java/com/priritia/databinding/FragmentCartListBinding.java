/*
 * Holds the cart list layout's RecyclerView and SmartRefreshLayout and provides the inflate and
 * bind factories for R.layout.fragment_cart_list. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads, which reach ViewDataBinding's
 * inflateInternal or bind. The constructor stores the two views the concrete subclass passes, in
 * parameter order.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;

public abstract class FragmentCartListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * recycle comes before refreshLayout. Both fields are final and set only here.
   */
  protected FragmentCartListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycle, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycle = recycle;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent and attachToParent through, adding the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCartListBinding>inflateInternal(inflater, R.layout.fragment_cart_list, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the inflated root detached for the caller to place.
    return ViewDataBinding.<FragmentCartListBinding>inflateInternal(inflater, R.layout.fragment_cart_list, null, false, component);
  }

  public static FragmentCartListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_cart_list, and bind is not marked
    // @NonNull.
    return (FragmentCartListBinding)bind(component, view, R.layout.fragment_cart_list);
  }
}
