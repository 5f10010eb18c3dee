/*
 * Gives typed access to a cart list item layout whose only bound view, cartItemLayout, is itself
 * the root. The inflate overloads load R.layout.item_cart_game_simple_plp through inflateInternal.
 * The bind overloads wrap a tree that already exists. Overloads that take no component fall back
 * to DataBindingUtil.getDefaultComponent(). The subclass looks up the root and manages binding
 * state.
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
import com.priritia.sonkwoandroid.cart.kit.CartGameItemView;

public abstract class SimpleCartGamePLPItemBinding extends ViewDataBinding {
  @NonNull
  public final CartGameItemView cartItemLayout;

  /**
   * The single final field is set once, so the item view reference stays fixed for the binding's
   * life.
   */
  protected SimpleCartGamePLPItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CartGameItemView cartItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItemLayout = cartItemLayout;
  }

  /**
   * For list rows, passing the parent with attachToRoot false gives correct layout parameters
   * without adding the row.
   */
  @NonNull
  public static SimpleCartGamePLPItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCartGamePLPItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so all inflate paths yield the same item tree.
    return ViewDataBinding.<SimpleCartGamePLPItemBinding>inflateInternal(inflater, R.layout.item_cart_game_simple_plp, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleCartGamePLPItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleCartGamePLPItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the row gets no parent layout parameters at inflation.
    return ViewDataBinding.<SimpleCartGamePLPItemBinding>inflateInternal(inflater, R.layout.item_cart_game_simple_plp, null, false, component);
  }

  public static SimpleCartGamePLPItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleCartGamePLPItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of this item layout for the cast to this type to succeed.
    return (SimpleCartGamePLPItemBinding)bind(component, view, R.layout.item_cart_game_simple_plp);
  }
}
