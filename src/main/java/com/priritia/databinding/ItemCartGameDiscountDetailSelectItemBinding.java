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
 * Binding of layout item_cart_game_discount_detail_select_item: one field per view with an id, as the code uses them.
 */
public abstract class ItemCartGameDiscountDetailSelectItemBinding extends ViewDataBinding {
  /**
   * The only view with an id in item_cart_game_discount_detail_select_item. It is assigned once
   * and is never null.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.cart.v4.CartCheckedGridItemKitView cartItemLayout;

  /**
   * The Impl passes 0 for _localFieldCount. cartItemLayout is the view mapped to slot 1.
   */
  protected ItemCartGameDiscountDetailSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.cart.v4.CartCheckedGridItemKitView cartItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItemLayout = cartItemLayout;
  }

  /**
   * Inflates with root's layout parameters. With attachToRoot true, the view is added to root.
   */
  @NonNull
  public static ItemCartGameDiscountDetailSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCartGameDiscountDetailSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCartGameDiscountDetailSelectItemBinding>inflateInternal(inflater, R.layout.item_cart_game_discount_detail_select_item, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout parameters of the XML root are not applied.
   */
  @NonNull
  public static ItemCartGameDiscountDetailSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCartGameDiscountDetailSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCartGameDiscountDetailSelectItemBinding>inflateInternal(inflater, R.layout.item_cart_game_discount_detail_select_item, null, false, component);
  }

  /**
   * view must be the root of an inflated item_cart_game_discount_detail_select_item. The result is
   * cast to this type.
   */
  public static ItemCartGameDiscountDetailSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCartGameDiscountDetailSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCartGameDiscountDetailSelectItemBinding)bind(component, view, R.layout.item_cart_game_discount_detail_select_item);
  }
}
