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
 * Binding of layout settings_bind_third_platfroms_layout: one field per view with an id, as the code uses them.
 */
public abstract class SettingsBindThirdPlatfromsLayoutBinding extends ViewDataBinding {
  /**
   * This field is set once from bindings[1], the only view with an id in
   * settings_bind_third_platfroms_layout.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.settings.kit.BindThirdPlatformKitView thirdBindUi;

  protected SettingsBindThirdPlatfromsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.settings.kit.BindThirdPlatformKitView thirdBindUi) {
    // The Impl passes 0 as the local field count because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.thirdBindUi = thirdBindUi;
  }

  @NonNull
  public static SettingsBindThirdPlatfromsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload delegates with the default component. With attachToRoot true, the view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsBindThirdPlatfromsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsBindThirdPlatfromsLayoutBinding>inflateInternal(inflater, R.layout.settings_bind_third_platfroms_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsBindThirdPlatfromsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsBindThirdPlatfromsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The parent is null and nothing is attached, so the view is returned detached.
    return ViewDataBinding.<SettingsBindThirdPlatfromsLayoutBinding>inflateInternal(inflater, R.layout.settings_bind_third_platfroms_layout, null, false, component);
  }

  public static SettingsBindThirdPlatfromsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBindThirdPlatfromsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of settings_bind_third_platfroms_layout.
    return (SettingsBindThirdPlatfromsLayoutBinding)bind(component, view, R.layout.settings_bind_third_platfroms_layout);
  }
}
