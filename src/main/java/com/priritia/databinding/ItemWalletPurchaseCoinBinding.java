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
 * Binding of layout item_wallet_purchase_coin: one field per view with an id, as the code uses them.
 */
public abstract class ItemWalletPurchaseCoinBinding extends ViewDataBinding {
    /**
     * The declared type means the layout's item_layout must be a CoinSkuItemKitView or a subclass
     * of it.
     */
    @NonNull
    public final com.priritia.sonkwoandroid.coin.kit.CoinSkuItemKitView itemLayout;

  /**
   * The single view comes from slot 1 of the bindings array in ItemWalletPurchaseCoinBindingImpl.
   */
  protected ItemWalletPurchaseCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.priritia.sonkwoandroid.coin.kit.CoinSkuItemKitView itemLayout
    ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
  }

  @NonNull
  public static ItemWalletPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The root only supplies layout params unless attachToRoot is true. The default component is
    // used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is passed on as an Object, and null is accepted.
    return ViewDataBinding.<ItemWalletPurchaseCoinBinding>inflateInternal(inflater, R.layout.item_wallet_purchase_coin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWalletPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletPurchaseCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletPurchaseCoinBinding>inflateInternal(inflater, R.layout.item_wallet_purchase_coin, null, false, component);
  }

  public static ItemWalletPurchaseCoinBinding bind(@NonNull View view) {
    // The view must be the root of item_wallet_purchase_coin, because the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletPurchaseCoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWalletPurchaseCoinBinding)bind(component, view, R.layout.item_wallet_purchase_coin);
  }
}
