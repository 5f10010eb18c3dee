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
 * Binding of layout item_layout_exchange_lucky_bag: one field per view with an id, as the code uses them.
 */
public abstract class ItemLayoutExchangeLuckyBagBinding extends ViewDataBinding {
  /**
   * The view with id exchange, of the luckybag.view ExchangeSkuItemView type. It is final and set
   * once.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.common.luckybag.view.ExchangeSkuItemView exchange;

  /**
   * Takes 0 for _localFieldCount from the implementation, plus the view from binding slot 1.
   */
  protected ItemLayoutExchangeLuckyBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.common.luckybag.view.ExchangeSkuItemView exchange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exchange = exchange;
  }

  @NonNull
  public static ItemLayoutExchangeLuckyBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root supplies layout params only, unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutExchangeLuckyBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent; the layout id selects the XML and the
    // returned type.
    return ViewDataBinding.<ItemLayoutExchangeLuckyBagBinding>inflateInternal(inflater, R.layout.item_layout_exchange_lucky_bag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutExchangeLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutExchangeLuckyBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and false: the view gets no parent layout params and is not attached.
    return ViewDataBinding.<ItemLayoutExchangeLuckyBagBinding>inflateInternal(inflater, R.layout.item_layout_exchange_lucky_bag, null, false, component);
  }

  public static ItemLayoutExchangeLuckyBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutExchangeLuckyBagBinding bind(@NonNull View view, @Nullable Object component) {
    // Holds only when view is the root of an inflated item_layout_exchange_lucky_bag layout.
    return (ItemLayoutExchangeLuckyBagBinding)bind(component, view, R.layout.item_layout_exchange_lucky_bag);
  }
}
