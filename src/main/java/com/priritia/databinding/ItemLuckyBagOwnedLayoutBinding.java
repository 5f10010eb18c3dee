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
 * Binding of layout item_lucky_bag_owned_layout: one field per view with an id, as the code uses them.
 */
public abstract class ItemLuckyBagOwnedLayoutBinding extends ViewDataBinding {
  /**
   * The TextView with id name. It is final and set once by the constructor.
   */
  @NonNull
  public final android.widget.TextView name;

  /**
   * Like the other bindings here, the name view is passed in and the super constructor receives
   * _localFieldCount.
   */
  protected ItemLuckyBagOwnedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static ItemLuckyBagOwnedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root only lends layout params unless attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLuckyBagOwnedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component must be null or a DataBindingComponent; the layout id fixes the XML and the
    // binding type.
    return ViewDataBinding.<ItemLuckyBagOwnedLayoutBinding>inflateInternal(inflater, R.layout.item_lucky_bag_owned_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLuckyBagOwnedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLuckyBagOwnedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and false, there are no parent layout params and the view is not attached.
    return ViewDataBinding.<ItemLuckyBagOwnedLayoutBinding>inflateInternal(inflater, R.layout.item_lucky_bag_owned_layout, null, false, component);
  }

  public static ItemLuckyBagOwnedLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLuckyBagOwnedLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of an inflated item_lucky_bag_owned_layout layout for this cast to
    // hold.
    return (ItemLuckyBagOwnedLayoutBinding)bind(component, view, R.layout.item_lucky_bag_owned_layout);
  }
}
