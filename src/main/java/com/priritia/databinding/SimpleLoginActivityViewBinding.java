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
 * Binding of layout activity_simple_login: one field per view with an id, as the code uses them.
 */
public abstract class SimpleLoginActivityViewBinding extends ViewDataBinding {
  /**
   * The field is final and non-null, taken from the id map of activity_simple_login when the
   * layout is inflated or bound.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mine.login.kit.SimpleLoginUI simpleLoginUi;

  /**
   * _localFieldCount counts observed fields and is passed on to ViewDataBinding unchanged.
   */
  protected SimpleLoginActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.mine.login.kit.SimpleLoginUI simpleLoginUi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.simpleLoginUi = simpleLoginUi;
  }

  @NonNull
  public static SimpleLoginActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleLoginActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout params and the returned view is not
    // added to it.
    return ViewDataBinding.<SimpleLoginActivityViewBinding>inflateInternal(inflater, R.layout.activity_simple_login, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleLoginActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleLoginActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout params from a container and is not attached.
    return ViewDataBinding.<SimpleLoginActivityViewBinding>inflateInternal(inflater, R.layout.activity_simple_login, null, false, component);
  }

  public static SimpleLoginActivityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleLoginActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_simple_login layout.
    return (SimpleLoginActivityViewBinding)bind(component, view, R.layout.activity_simple_login);
  }
}
