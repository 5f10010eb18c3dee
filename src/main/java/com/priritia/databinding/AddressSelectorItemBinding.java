package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout address_selector_item: one field per view with an id, as the code uses them.
 */
public abstract class AddressSelectorItemBinding extends ViewDataBinding {
  /**
   * This backs setAddressBean and getAddressBean. The Impl reads it in executeBindings to fill the
   * name text.
   */
  @Bindable
  protected com.obnotro.common.bean.Addresse mAddressBean;

  protected AddressSelectorItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The layout has no views with ids, so no view fields are passed up, only the root and the
    // field count.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AddressSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<AddressSelectorItemBinding>inflateInternal(inflater, R.layout.address_selector_item, root, attachToRoot, component);
  }

  @NonNull
  public static AddressSelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressSelectorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no container layout parameters are applied.
    return ViewDataBinding.<AddressSelectorItemBinding>inflateInternal(inflater, R.layout.address_selector_item, null, false, component);
  }

  public static AddressSelectorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressSelectorItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an address_selector_item inflation for the cast to hold.
    return (AddressSelectorItemBinding)bind(component, view, R.layout.address_selector_item);
  }

  /**
   * Implementations store the bean and schedule a rebind. Null is allowed.
   */
  public abstract void setAddressBean(@Nullable com.obnotro.common.bean.Addresse addressBean);

  @Nullable
  public com.obnotro.common.bean.Addresse getAddressBean() {
    // Returns the last bean set, or null if none has been set yet.
    return mAddressBean;
  }
}
