/*
 * Holds the cart game fragment layout's single view, a CartFragmentPageUI, and supplies the
 * inflate and bind factories for R.layout.fragment_cart_game. The overloads without a component
 * pass DataBindingUtil's default component to the deprecated ones.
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
import com.priritia.sonkwoandroid.cart.kit.CartFragmentPageUI;

public abstract class FragmentCartGameBinding extends ViewDataBinding {
  @NonNull
  public final CartFragmentPageUI pageUi;

  /**
   * pageUi is stored once. The Impl passes slot 0, the layout's root, so pageUi and the root view
   * are the same object.
   */
  protected FragmentCartGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CartFragmentPageUI pageUi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageUi = pageUi;
  }

  @NonNull
  public static FragmentCartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCartGameBinding>inflateInternal(inflater, R.layout.fragment_cart_game, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentCartGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached root.
    return ViewDataBinding.<FragmentCartGameBinding>inflateInternal(inflater, R.layout.fragment_cart_game, null, false, component);
  }

  public static FragmentCartGameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartGameBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view being the root of fragment_cart_game.
    return (FragmentCartGameBinding)bind(component, view, R.layout.fragment_cart_game);
  }
}
