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
 * Binding of layout fragment_cart_physical: one field per view with an id, as the code uses them.
 */
public abstract class FragmentCartPhysicalBinding extends ViewDataBinding {
  /**
   * The only view with an id in this layout, set once in the constructor.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.cart.kit.CartFragmentPageUI pageUi;

  /**
   * _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentCartPhysicalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.cart.kit.CartFragmentPageUI pageUi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageUi = pageUi;
  }

  /**
   * The default component comes from DataBindingUtil and may be null.
   */
  @NonNull
  public static FragmentCartPhysicalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartPhysicalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<FragmentCartPhysicalBinding>inflateInternal(inflater, R.layout.fragment_cart_physical, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCartPhysicalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartPhysicalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the view is left unattached.
    return ViewDataBinding.<FragmentCartPhysicalBinding>inflateInternal(inflater, R.layout.fragment_cart_physical, null, false, component);
  }

  public static FragmentCartPhysicalBinding bind(@NonNull View view) {
    // view must be the root of fragment_cart_physical.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartPhysicalBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding class.
    return (FragmentCartPhysicalBinding)bind(component, view, R.layout.fragment_cart_physical);
  }
}
