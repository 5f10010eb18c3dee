/*
 * Exposes the RadioGroup and two RadioButtons of the cart_fragment_product_container layout as
 * final fields and provides factories to inflate that layout or bind to an existing view of it.
 * Calls without a component argument fill in DataBindingUtil.getDefaultComponent() and delegate to
 * the overloads that take one. Those call inflateInternal or bind with
 * R.layout.cart_fragment_product_container. The view references come from a subclass's
 * constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class CartFragmentProductContainerBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbCount;

  @NonNull
  public final RadioGroup rgChangeGameType;

  /**
   * The two RadioButton arguments share a type, so their order, rbAll before rbCount, is kept only
   * by convention and not by the compiler.
   */
  protected CartFragmentProductContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbAll, RadioButton rbCount, RadioGroup rgChangeGameType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbAll = rbAll;
    this.rbCount = rbCount;
    this.rgChangeGameType = rgChangeGameType;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and may be null.
   */
  @NonNull
  public static CartFragmentProductContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartFragmentProductContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartFragmentProductContainerBinding>inflateInternal(inflater, R.layout.cart_fragment_product_container, root, attachToRoot, component);
  }

  @NonNull
  public static CartFragmentProductContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartFragmentProductContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, which is the meaning of the single-argument overload.
    return ViewDataBinding.<CartFragmentProductContainerBinding>inflateInternal(inflater, R.layout.cart_fragment_product_container, null, false, component);
  }

  public static CartFragmentProductContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartFragmentProductContainerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding returned for the layout id to this type.
    return (CartFragmentProductContainerBinding)bind(component, view, R.layout.cart_fragment_product_container);
  }
}
