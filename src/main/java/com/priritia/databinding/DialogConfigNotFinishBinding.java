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
 * Binding of layout dialog_config_not_finish: one field per view with an id, as the code uses them.
 */
public abstract class DialogConfigNotFinishBinding extends ViewDataBinding {
  /**
   * There are no fields, because no view in dialog_config_not_finish is given an id that the
   * binding maps.
   */
  protected DialogConfigNotFinishBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogConfigNotFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfigNotFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root. A null root gives no parent
    // layout params.
    return ViewDataBinding.<DialogConfigNotFinishBinding>inflateInternal(inflater, R.layout.dialog_config_not_finish, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfigNotFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogConfigNotFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attaching.
    return ViewDataBinding.<DialogConfigNotFinishBinding>inflateInternal(inflater, R.layout.dialog_config_not_finish, null, false, component);
  }

  public static DialogConfigNotFinishBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfigNotFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated dialog_config_not_finish.
    return (DialogConfigNotFinishBinding)bind(component, view, R.layout.dialog_config_not_finish);
  }
}
