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
 * Binding of layout activity_shopping_cart_v2_new: one field per view with an id, as the code uses them.
 */
public abstract class ShoppingCartActivityViewBindingV2New extends ViewDataBinding {
  /**
   * Both view fields are final and assigned once in the constructor. They are non-null because the
   * subclass fills them from the id map of activity_shopping_cart_v2_new.
   */
  @NonNull
  public final android.widget.FrameLayout cartTabPageContainer;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicatorCartTabs;

  /**
   * _localFieldCount counts observed fields. The subclass passes 0.
   */
  protected ShoppingCartActivityViewBindingV2New(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout cartTabPageContainer,
      net.lucode.hackware.magicindicator.MagicIndicator indicatorCartTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartTabPageContainer = cartTabPageContainer;
    this.indicatorCartTabs = indicatorCartTabs;
  }

  @NonNull
  public static ShoppingCartActivityViewBindingV2New inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingCartActivityViewBindingV2New inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the returned view is not
    // added to it.
    return ViewDataBinding.<ShoppingCartActivityViewBindingV2New>inflateInternal(inflater, R.layout.activity_shopping_cart_v2_new, root, attachToRoot, component);
  }

  @NonNull
  public static ShoppingCartActivityViewBindingV2New inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShoppingCartActivityViewBindingV2New inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view is neither attached nor given layout params from a container.
    return ViewDataBinding.<ShoppingCartActivityViewBindingV2New>inflateInternal(inflater, R.layout.activity_shopping_cart_v2_new, null, false, component);
  }

  public static ShoppingCartActivityViewBindingV2New bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingCartActivityViewBindingV2New bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_shopping_cart_v2_new layout.
    return (ShoppingCartActivityViewBindingV2New)bind(component, view, R.layout.activity_shopping_cart_v2_new);
  }
}
