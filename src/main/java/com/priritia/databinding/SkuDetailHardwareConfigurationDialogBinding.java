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
 * Binding of layout sku_detail_hardware_configuration_dialog: one field per view with an id, as the code uses them.
 */
public abstract class SkuDetailHardwareConfigurationDialogBinding extends ViewDataBinding {
  /**
   * No views in this layout have ids, so the binding holds no view fields.
   */
  protected SkuDetailHardwareConfigurationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SkuDetailHardwareConfigurationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuDetailHardwareConfigurationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the root layout params are not resolved
    // against a parent.
    return ViewDataBinding.<SkuDetailHardwareConfigurationDialogBinding>inflateInternal(inflater, R.layout.sku_detail_hardware_configuration_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SkuDetailHardwareConfigurationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuDetailHardwareConfigurationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Always passes a null parent and false, so the result is never attached to any container.
    return ViewDataBinding.<SkuDetailHardwareConfigurationDialogBinding>inflateInternal(inflater, R.layout.sku_detail_hardware_configuration_dialog, null, false, component);
  }

  public static SkuDetailHardwareConfigurationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkuDetailHardwareConfigurationDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a sku_detail_hardware_configuration_dialog layout; the result
    // is cast to this type.
    return (SkuDetailHardwareConfigurationDialogBinding)bind(component, view, R.layout.sku_detail_hardware_configuration_dialog);
  }
}
