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
 * Binding of layout item_lucky_bag_config: one field per view with an id, as the code uses them.
 */
public abstract class ItemLuckyBagConfigBinding extends ViewDataBinding {
  /**
   * The view with id sku_item. It is final and set once by the constructor.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.common.luckybag.view.LuckyBagConfigView skuItem;

  /**
   * Receives 0 for _localFieldCount from the implementation, plus the view from binding slot 1.
   */
  protected ItemLuckyBagConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.common.luckybag.view.LuckyBagConfigView skuItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skuItem = skuItem;
  }

  @NonNull
  public static ItemLuckyBagConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root gives layout params only, unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLuckyBagConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent; the layout id picks the XML and the
    // returned type.
    return ViewDataBinding.<ItemLuckyBagConfigBinding>inflateInternal(inflater, R.layout.item_lucky_bag_config, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLuckyBagConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLuckyBagConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false: the view gets no parent layout params and stays detached.
    return ViewDataBinding.<ItemLuckyBagConfigBinding>inflateInternal(inflater, R.layout.item_lucky_bag_config, null, false, component);
  }

  public static ItemLuckyBagConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLuckyBagConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Holds only when view is the root of an inflated item_lucky_bag_config layout.
    return (ItemLuckyBagConfigBinding)bind(component, view, R.layout.item_lucky_bag_config);
  }
}
