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
 * Binding of layout fragment_coin_details_typed: one field per view with an id, as the code uses them.
 */
public abstract class CoinDetailsTypedBinding extends ViewDataBinding {
  /**
   * Must exist in fragment_coin_details_typed under this id, filled from slot 1.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.coin.details.kit.CoinDetailsTypedPageToolBar coinDetailsTypedToolbar;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpCoinDetailsTypedTabPager;

  /**
   * The slot order in the Impl, toolbar 1 and pager 2, sets this parameter order.
   */
  protected CoinDetailsTypedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.coin.details.kit.CoinDetailsTypedPageToolBar coinDetailsTypedToolbar,
      androidx.viewpager2.widget.ViewPager2 vpCoinDetailsTypedTabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinDetailsTypedToolbar = coinDetailsTypedToolbar;
    this.vpCoinDetailsTypedTabPager = vpCoinDetailsTypedTabPager;
  }

  @NonNull
  public static CoinDetailsTypedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, which can be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinDetailsTypedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A false attachToRoot keeps the view detached. Root then only supplies layout parameters.
    return ViewDataBinding.<CoinDetailsTypedBinding>inflateInternal(inflater, R.layout.fragment_coin_details_typed, root, attachToRoot, component);
  }

  @NonNull
  public static CoinDetailsTypedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CoinDetailsTypedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so no container layout parameters are applied.
    return ViewDataBinding.<CoinDetailsTypedBinding>inflateInternal(inflater, R.layout.fragment_coin_details_typed, null, false, component);
  }

  public static CoinDetailsTypedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinDetailsTypedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_coin_details_typed for this cast to hold.
    return (CoinDetailsTypedBinding)bind(component, view, R.layout.fragment_coin_details_typed);
  }
}
