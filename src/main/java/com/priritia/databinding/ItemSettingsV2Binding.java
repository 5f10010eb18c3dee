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
 * Binding of layout item_settings_v2: one field per view with an id, as the code uses them.
 */
public abstract class ItemSettingsV2Binding extends ViewDataBinding {
  /**
   * There are no view fields because item_settings_v2 has no views with ids, so its views are
   * reached only through getRoot().
   */
  protected ItemSettingsV2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is also added to root.
   */
  @NonNull
  public static ItemSettingsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsV2Binding>inflateInternal(inflater, R.layout.item_settings_v2, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes go unused until the view is added to one.
   */
  @NonNull
  public static ItemSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSettingsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemSettingsV2Binding>inflateInternal(inflater, R.layout.item_settings_v2, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_settings_v2.
   */
  public static ItemSettingsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSettingsV2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSettingsV2Binding)bind(component, view, R.layout.item_settings_v2);
  }
}
