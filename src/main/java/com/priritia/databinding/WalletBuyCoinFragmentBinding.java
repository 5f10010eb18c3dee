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
 * Binding of layout wallet_buy_coin_fragment: one field per view with an id, as the code uses them.
 */
public abstract class WalletBuyCoinFragmentBinding extends ViewDataBinding {
  /**
   * Slot 1 (id cl_coin_list).
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView clCoinList;

  /**
   * Slot 2 (id rcv).
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  /**
   * Slot 3 (id title_bar), an AppTitleBar from com.obnotro.common.
   */
  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * Slot 4 (id to_purchase).
   */
  @NonNull
  public final android.widget.TextView toPurchase;

  /**
   * Slot 5 (id tv_price).
   */
  @NonNull
  public final android.widget.TextView tvPrice;

  /**
   * The two RecyclerViews and two TextViews share types, so a wrong parameter order compiles yet
   * binds the wrong view; order must follow slots 1 to 5.
   */
  protected WalletBuyCoinFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView clCoinList,
      androidx.recyclerview.widget.RecyclerView rcv,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView toPurchase,
      android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCoinList = clCoinList;
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.toPurchase = toPurchase;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static WalletBuyCoinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletBuyCoinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot only decides whether the view is added to root; the binding comes back either
    // way.
    return ViewDataBinding.<WalletBuyCoinFragmentBinding>inflateInternal(inflater, R.layout.wallet_buy_coin_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static WalletBuyCoinFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletBuyCoinFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved.
    return ViewDataBinding.<WalletBuyCoinFragmentBinding>inflateInternal(inflater, R.layout.wallet_buy_coin_fragment, null, false, component);
  }

  public static WalletBuyCoinFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletBuyCoinFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a wallet_buy_coin_fragment layout.
    return (WalletBuyCoinFragmentBinding)bind(component, view, R.layout.wallet_buy_coin_fragment);
  }
}
