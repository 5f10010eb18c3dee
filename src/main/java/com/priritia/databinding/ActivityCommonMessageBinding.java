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
 * Binding of layout activity_common_message: one field per view with an id, as the code uses them.
 */
public abstract class ActivityCommonMessageBinding extends ViewDataBinding {
  /**
   * _localFieldCount is the number of observable fields the subclass watches. This layout exposes
   * no view fields, only the root.
   */
  protected ActivityCommonMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCommonMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent. Pass attachToRoot true only with a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonMessageBinding>inflateInternal(inflater, R.layout.activity_common_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, so the caller
    // supplies layout params when adding the view.
    return ViewDataBinding.<ActivityCommonMessageBinding>inflateInternal(inflater, R.layout.activity_common_message, null, false, component);
  }

  public static ActivityCommonMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_common_message.
    return (ActivityCommonMessageBinding)bind(component, view, R.layout.activity_common_message);
  }
}
