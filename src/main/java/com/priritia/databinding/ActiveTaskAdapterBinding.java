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
 * Written by the binding generator (layout active_task_adapter): one field per view with an id, as the code uses them.
 */
public abstract class ActiveTaskAdapterBinding extends ViewDataBinding {
  protected ActiveTaskAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActiveTaskAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveTaskAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveTaskAdapterBinding>inflateInternal(inflater, R.layout.active_task_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveTaskAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveTaskAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActiveTaskAdapterBinding>inflateInternal(inflater, R.layout.active_task_adapter, null, false, component);
  }

  public static ActiveTaskAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveTaskAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActiveTaskAdapterBinding)bind(component, view, R.layout.active_task_adapter);
  }
}
