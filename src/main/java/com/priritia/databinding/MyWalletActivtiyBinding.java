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
 * Binding of layout my_wallet_activtiy: one field per view with an id, as the code uses them.
 */
public abstract class MyWalletActivtiyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btn;

  @NonNull
  public final android.widget.TextView obnotroAmount;

  @NonNull
  public final android.widget.ImageView obnotroIntroduceTv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * The subclass passes views in its slot order 1 to 5. Two arguments share TextView, so swapping
   * them would put the wrong view in a field with no error.
   */
  protected MyWalletActivtiyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btn,
      android.widget.TextView obnotroAmount,
      android.widget.ImageView obnotroIntroduceTv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      com.obnotro.common.AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.obnotroAmount = obnotroAmount;
    this.obnotroIntroduceTv = obnotroIntroduceTv;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static MyWalletActivtiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component use the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletActivtiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated view, and the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<MyWalletActivtiyBinding>inflateInternal(inflater, R.layout.my_wallet_activtiy, root, attachToRoot, component);
  }

  @NonNull
  public static MyWalletActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletActivtiyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the inflated root gets no container layout params and is never attached.
    return ViewDataBinding.<MyWalletActivtiyBinding>inflateInternal(inflater, R.layout.my_wallet_activtiy, null, false, component);
  }

  public static MyWalletActivtiyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyWalletActivtiyBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a my_wallet_activtiy layout, or no binding of this type can be
    // produced for the cast.
    return (MyWalletActivtiyBinding)bind(component, view, R.layout.my_wallet_activtiy);
  }
}
