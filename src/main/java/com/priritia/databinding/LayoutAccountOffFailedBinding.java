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
 * Written by the binding generator (layout layout_account_off_failed): one field per view with an id, as the code uses them.
 */
public abstract class LayoutAccountOffFailedBinding extends ViewDataBinding {
  protected LayoutAccountOffFailedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutAccountOffFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountOffFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountOffFailedBinding>inflateInternal(inflater, R.layout.layout_account_off_failed, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountOffFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountOffFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountOffFailedBinding>inflateInternal(inflater, R.layout.layout_account_off_failed, null, false, component);
  }

  public static LayoutAccountOffFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountOffFailedBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAccountOffFailedBinding)bind(component, view, R.layout.layout_account_off_failed);
  }
}
