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
 * Binding of layout item_privacy_settings_layout: one field per view with an id, as the code uses them.
 */
public abstract class ItemPrivacySettingsLayoutBinding extends ViewDataBinding {
  /**
   * Both fields are set once in the constructor from views with ids in
   * item_privacy_settings_layout and are not null afterwards.
   */
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * The argument order matches the subclass's slots: title is 1 and recyclerview is 2.
   */
  protected ItemPrivacySettingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.recyclerview = recyclerview;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is also added to root.
   */
  @NonNull
  public static ItemPrivacySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrivacySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPrivacySettingsLayoutBinding>inflateInternal(inflater, R.layout.item_privacy_settings_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes go unused until the view is added to one.
   */
  @NonNull
  public static ItemPrivacySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPrivacySettingsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemPrivacySettingsLayoutBinding>inflateInternal(inflater, R.layout.item_privacy_settings_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_privacy_settings_layout.
   */
  public static ItemPrivacySettingsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPrivacySettingsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPrivacySettingsLayoutBinding)bind(component, view, R.layout.item_privacy_settings_layout);
  }
}
