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
 * Binding of layout my_wallet_deal_detail_fragment: one field per view with an id, as the code uses them.
 */
public abstract class MyWalletDealDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dateTitle;

  @NonNull
  public final android.widget.TextView dateTitleLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * Views arrive in the subclass's slot order. dateTitle and dateTitleLayout are both TextView, so
   * swapping them compiles but mixes the fields.
   */
  protected MyWalletDealDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dateTitle,
      android.widget.TextView dateTitleLayout,
      androidx.recyclerview.widget.RecyclerView rcv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      com.obnotro.common.AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTitle = dateTitle;
    this.dateTitleLayout = dateTitleLayout;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static MyWalletDealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletDealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout params, and the inflated view joins root only when attachToRoot is true.
    return ViewDataBinding.<MyWalletDealDetailFragmentBinding>inflateInternal(inflater, R.layout.my_wallet_deal_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyWalletDealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyWalletDealDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is neither attached nor given container layout params.
    return ViewDataBinding.<MyWalletDealDetailFragmentBinding>inflateInternal(inflater, R.layout.my_wallet_deal_detail_fragment, null, false, component);
  }

  public static MyWalletDealDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyWalletDealDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of a my_wallet_deal_detail_fragment layout for the cast to hold.
    return (MyWalletDealDetailFragmentBinding)bind(component, view, R.layout.my_wallet_deal_detail_fragment);
  }
}
