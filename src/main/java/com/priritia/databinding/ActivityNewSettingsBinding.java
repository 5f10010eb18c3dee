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
 * Binding of layout activity_new_settings: one field per view with an id, as the code uses them.
 */
public abstract class ActivityNewSettingsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvLogout;

  /**
   * The order rcv, titleBar, tvLogout must match the order in which the subclass passes the mapped
   * views.
   */
  protected ActivityNewSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rcv,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView tvLogout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
    this.titleBar = titleBar;
    this.tvLogout = tvLogout;
  }

  @NonNull
  public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewSettingsBinding>inflateInternal(inflater, R.layout.activity_new_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout_ attributes are ignored until the caller adds the
    // view with params.
    return ViewDataBinding.<ActivityNewSettingsBinding>inflateInternal(inflater, R.layout.activity_new_settings, null, false, component);
  }

  public static ActivityNewSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_new_settings.
    return (ActivityNewSettingsBinding)bind(component, view, R.layout.activity_new_settings);
  }
}
