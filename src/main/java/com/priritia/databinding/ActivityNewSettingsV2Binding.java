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
 * Binding of layout activity_new_settings_v2: one field per view with an id, as the code uses them.
 */
public abstract class ActivityNewSettingsV2Binding extends ViewDataBinding {
  /**
   * Set once from the bindings slot that holds the view with id btn.
   */
  @NonNull
  public final android.widget.TextView btn;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView settingsList;

  /**
   * _localFieldCount is the number of observed fields. The implementation passes 0.
   */
  protected ActivityNewSettingsV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView btn,
      androidx.recyclerview.widget.RecyclerView settingsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.settingsList = settingsList;
  }

  @NonNull
  public static ActivityNewSettingsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSettingsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewSettingsV2Binding>inflateInternal(inflater, R.layout.activity_new_settings_v2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewSettingsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNewSettingsV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent and attachToRoot is false, so the caller must add the returned root to a
    // hierarchy itself.
    return ViewDataBinding.<ActivityNewSettingsV2Binding>inflateInternal(inflater, R.layout.activity_new_settings_v2, null, false, component);
  }

  public static ActivityNewSettingsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewSettingsV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root inflated from activity_new_settings_v2. The cast assumes the
    // binding found for it is of this type.
    return (ActivityNewSettingsV2Binding)bind(component, view, R.layout.activity_new_settings_v2);
  }
}
