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
 * Binding of layout wallet_deal_detail_item: one field per view with an id, as the code uses them.
 */
public abstract class WalletDealDetailItemBinding extends ViewDataBinding {
  /**
   * Slot 1 (id title_tv).
   */
  @NonNull
  public final android.widget.TextView titleTv;

  /**
   * Slot 2 (id date_tv).
   */
  @NonNull
  public final android.widget.TextView dateTv;

  /**
   * Slot 3 (id amount_tv).
   */
  @NonNull
  public final android.widget.TextView amountTv;

  /**
   * All three are TextViews, so only parameter order ties each to its id; it must follow slots 1,
   * 2 and 3.
   */
  protected WalletDealDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView titleTv,
      android.widget.TextView dateTv,
      android.widget.TextView amountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
    this.dateTv = dateTv;
    this.amountTv = amountTv;
  }

  @NonNull
  public static WalletDealDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletDealDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding is returned whether or not the view is attached to root.
    return ViewDataBinding.<WalletDealDetailItemBinding>inflateInternal(inflater, R.layout.wallet_deal_detail_item, root, attachToRoot, component);
  }

  @NonNull
  public static WalletDealDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletDealDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved.
    return ViewDataBinding.<WalletDealDetailItemBinding>inflateInternal(inflater, R.layout.wallet_deal_detail_item, null, false, component);
  }

  public static WalletDealDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletDealDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a wallet_deal_detail_item layout.
    return (WalletDealDetailItemBinding)bind(component, view, R.layout.wallet_deal_detail_item);
  }
}
