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
 * Binding of layout settings_unbind_dialog: one field per view with an id, as the code uses them.
 */
public abstract class SettingsUnbindDialogBinding extends ViewDataBinding {
  /**
   * cancel and close are the two views with ids in settings_unbind_dialog. Both are final and set
   * once.
   */
  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.ImageView close;

  /**
   * Argument order matches the casts of bindings[1] and bindings[2] in the subclass, so both must
   * change together.
   */
  protected SettingsUnbindDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancel,
      android.widget.ImageView close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters.
   */
  @NonNull
  public static SettingsUnbindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsUnbindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsUnbindDialogBinding>inflateInternal(inflater, R.layout.settings_unbind_dialog, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout_ attributes on the root element are not resolved against one.
   */
  @NonNull
  public static SettingsUnbindDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsUnbindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SettingsUnbindDialogBinding>inflateInternal(inflater, R.layout.settings_unbind_dialog, null, false, component);
  }

  /**
   * The view must be the root of an inflated settings_unbind_dialog, since the result is cast
   * without a check.
   */
  public static SettingsUnbindDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsUnbindDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsUnbindDialogBinding)bind(component, view, R.layout.settings_unbind_dialog);
  }
}
