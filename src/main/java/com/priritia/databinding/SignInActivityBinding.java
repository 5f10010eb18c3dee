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
 * Binding of layout sign_in_activity: one field per view with an id, as the code uses them.
 */
public abstract class SignInActivityBinding extends ViewDataBinding {
  /**
   * There are no view fields, so the only values passed on are the component, the root and a field
   * count.
   */
  protected SignInActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params.
    return ViewDataBinding.<SignInActivityBinding>inflateInternal(inflater, R.layout.sign_in_activity, root, attachToRoot, component);
  }

  @NonNull
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root view is not attached and gets no container layout params.
    return ViewDataBinding.<SignInActivityBinding>inflateInternal(inflater, R.layout.sign_in_activity, null, false, component);
  }

  public static SignInActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a sign_in_activity layout.
    return (SignInActivityBinding)bind(component, view, R.layout.sign_in_activity);
  }
}
