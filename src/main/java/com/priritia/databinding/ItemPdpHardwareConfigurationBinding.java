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
 * Binding of layout item_pdp_hardware_configuration: one field per view with an id, as the code uses them.
 */
public abstract class ItemPdpHardwareConfigurationBinding extends ViewDataBinding {
  /**
   * There are no view fields because the layout has no views with ids. Only getRoot() reaches its
   * views.
   */
  protected ItemPdpHardwareConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is also added to root.
   */
  @NonNull
  public static ItemPdpHardwareConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdpHardwareConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPdpHardwareConfigurationBinding>inflateInternal(inflater, R.layout.item_pdp_hardware_configuration, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes go unused until the view is added to one.
   */
  @NonNull
  public static ItemPdpHardwareConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPdpHardwareConfigurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPdpHardwareConfigurationBinding>inflateInternal(inflater, R.layout.item_pdp_hardware_configuration, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_pdp_hardware_configuration.
   */
  public static ItemPdpHardwareConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPdpHardwareConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPdpHardwareConfigurationBinding)bind(component, view, R.layout.item_pdp_hardware_configuration);
  }
}
