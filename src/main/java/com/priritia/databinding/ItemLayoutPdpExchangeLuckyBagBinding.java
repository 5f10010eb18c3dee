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
 * Binding of layout item_layout_pdp_exchange_lucky_bag: one field per view with an id, as the code uses them.
 */
public abstract class ItemLayoutPdpExchangeLuckyBagBinding extends ViewDataBinding {
  /**
   * The view with id exchange, of the pdp luckybagkit ExchangeSkuItemView type. It is final and
   * set once.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.pdp.ui.luckybagkit.ExchangeSkuItemView exchange;

  /**
   * The implementation passes 0 for _localFieldCount and passes the view from binding slot 1.
   */
  protected ItemLayoutPdpExchangeLuckyBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.pdp.ui.luckybagkit.ExchangeSkuItemView exchange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exchange = exchange;
  }

  @NonNull
  public static ItemLayoutPdpExchangeLuckyBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root lends layout params only, unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutPdpExchangeLuckyBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent; the layout id fixes the XML and the
    // binding type.
    return ViewDataBinding.<ItemLayoutPdpExchangeLuckyBagBinding>inflateInternal(inflater, R.layout.item_layout_pdp_exchange_lucky_bag, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutPdpExchangeLuckyBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutPdpExchangeLuckyBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, there are no parent layout params and the view stays detached.
    return ViewDataBinding.<ItemLayoutPdpExchangeLuckyBagBinding>inflateInternal(inflater, R.layout.item_layout_pdp_exchange_lucky_bag, null, false, component);
  }

  public static ItemLayoutPdpExchangeLuckyBagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutPdpExchangeLuckyBagBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_layout_pdp_exchange_lucky_bag layout for this cast
    // to hold.
    return (ItemLayoutPdpExchangeLuckyBagBinding)bind(component, view, R.layout.item_layout_pdp_exchange_lucky_bag);
  }
}
