/*
 * Gives typed access to a cart item layout for physical goods, where the single bound view,
 * cartItemLayout, is the layout root. The inflate overloads load
 * R.layout.item_cart_physical_simple_plp with inflateInternal. The bind overloads wrap a tree that
 * is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A subclass does the view lookup and binding lifecycle.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.cart.kit.CartPhysicalItemView;

public abstract class SimpleCartPhysicalPLPItemBinding extends ViewDataBinding {
  @NonNull
  public final CartPhysicalItemView cartItemLayout;

  /**
   * The item view is stored once in a final field and never replaced.
   */
  protected SimpleCartPhysicalPLPItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CartPhysicalItemView cartItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItemLayout = cartItemLayout;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true the item is also
   * added to it.
   */
  @NonNull
  public static SimpleCartPhysicalPLPItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCartPhysicalPLPItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload of this class ends here with the same layout id.
    return ViewDataBinding.<SimpleCartPhysicalPLPItemBinding>inflateInternal(inflater, R.layout.item_cart_physical_simple_plp, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleCartPhysicalPLPItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCartPhysicalPLPItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach flag give a detached item the caller must place.
    return ViewDataBinding.<SimpleCartPhysicalPLPItemBinding>inflateInternal(inflater, R.layout.item_cart_physical_simple_plp, null, false, component);
  }

  public static SimpleCartPhysicalPLPItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleCartPhysicalPLPItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this item layout, or the cast fails.
    return (SimpleCartPhysicalPLPItemBinding)bind(component, view, R.layout.item_cart_physical_simple_plp);
  }
}
