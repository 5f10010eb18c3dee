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
 * Binding of layout my_wallet_activtiy_2: one field per view with an id, as the code uses them.
 */
public abstract class MyWalletActivtiy2Binding extends ViewDataBinding {
  /**
   * Takes only the root and field count. This binding exposes no view fields, so callers reach
   * views through getRoot().
   */
  protected MyWalletActivtiy2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MyWalletActivtiy2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the view to root; false lets root supply
    // only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletActivtiy2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyWalletActivtiy2Binding>inflateInternal(inflater, R.layout.my_wallet_activtiy_2, root, attachToRoot, component);
  }

  @NonNull
  public static MyWalletActivtiy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletActivtiy2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the view is created detached and without container layout parameters.
    return ViewDataBinding.<MyWalletActivtiy2Binding>inflateInternal(inflater, R.layout.my_wallet_activtiy_2, null, false, component);
  }

  public static MyWalletActivtiy2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyWalletActivtiy2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from my_wallet_activtiy_2.
    return (MyWalletActivtiy2Binding)bind(component, view, R.layout.my_wallet_activtiy_2);
  }
}
