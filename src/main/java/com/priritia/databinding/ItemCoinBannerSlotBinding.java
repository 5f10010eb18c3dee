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
 * Binding of layout item_coin_banner_slot: one field per view with an id, as the code uses them.
 */
public abstract class ItemCoinBannerSlotBinding extends ViewDataBinding {
  /**
   * The layout has no views with ids and no variables, so only the root exists.
   */
  protected ItemCoinBannerSlotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Inflates with root's layout parameters. With attachToRoot true, the view is added to root.
   */
  @NonNull
  public static ItemCoinBannerSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinBannerSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCoinBannerSlotBinding>inflateInternal(inflater, R.layout.item_coin_banner_slot, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout parameters of the XML root are not applied.
   */
  @NonNull
  public static ItemCoinBannerSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCoinBannerSlotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemCoinBannerSlotBinding>inflateInternal(inflater, R.layout.item_coin_banner_slot, null, false, component);
  }

  /**
   * view must be the root of an inflated item_coin_banner_slot. The result is cast to this type.
   */
  public static ItemCoinBannerSlotBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoinBannerSlotBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCoinBannerSlotBinding)bind(component, view, R.layout.item_coin_banner_slot);
  }
}
