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
 * Binding of layout item_wallet_buy_coin: one field per view with an id, as the code uses them.
 */
public abstract class ItemWalletBuyCoinBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView add;

  @NonNull
  public final android.widget.TextView clChooseNum;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clItem;

  @NonNull
  public final android.widget.TextView clPrice;

  @NonNull
  public final android.widget.ImageView reduce;

  @NonNull
  public final android.widget.TextView tvBuyCoin;

  @NonNull
  public final android.widget.TextView tvBuyNum;

  @NonNull
  public final android.widget.TextView tvCountPrice;

  @NonNull
  public final android.widget.TextView tvPrice;

  /**
   * Views arrive by position and must match the slot order in ItemWalletBuyCoinBindingImpl. Seven
   * of them are TextViews, so swapping two still compiles but wires the wrong view to a field.
   */
  protected ItemWalletBuyCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView add,
      android.widget.TextView clChooseNum,
      androidx.constraintlayout.widget.ConstraintLayout clItem,
      android.widget.TextView clPrice,
      android.widget.ImageView reduce,
      android.widget.TextView tvBuyCoin,
      android.widget.TextView tvBuyNum,
      android.widget.TextView tvCountPrice,
      android.widget.TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field is final and set only here, so it keeps the same view for the life of the
    // binding.
    this.add = add;
    this.clChooseNum = clChooseNum;
    this.clItem = clItem;
    this.clPrice = clPrice;
    this.reduce = reduce;
    this.tvBuyCoin = tvBuyCoin;
    this.tvBuyNum = tvBuyNum;
    this.tvCountPrice = tvCountPrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemWalletBuyCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The root, when given, supplies layout params, and the view is
    // added to it only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletBuyCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletBuyCoinBinding>inflateInternal(inflater, R.layout.item_wallet_buy_coin, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWalletBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is inflated detached and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletBuyCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemWalletBuyCoinBinding>inflateInternal(inflater, R.layout.item_wallet_buy_coin, null, false, component);
  }

  public static ItemWalletBuyCoinBinding bind(@NonNull View view) {
    // The view must be the root of item_wallet_buy_coin, because the result is cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWalletBuyCoinBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWalletBuyCoinBinding)bind(component, view, R.layout.item_wallet_buy_coin);
  }
}
