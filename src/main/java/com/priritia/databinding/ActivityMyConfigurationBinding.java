/*
 * Typed holder for activity_my_configuration that exposes a FrameLayout container, an AppTitleBar
 * and a view named error typed only as View, all set once by the protected constructor. The
 * inflate and bind factories mirror each other. Overloads without a component pass
 * DataBindingUtil's default component on, and the deprecated ones ask ViewDataBinding for the
 * layout's concrete binding.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ActivityMyConfigurationBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  /**
   * Typed as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View error;

  @NonNull
  public final AppTitleBar titleBar;

  protected ActivityMyConfigurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, View error, AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.error = error;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMyConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyConfigurationBinding>inflateInternal(inflater, R.layout.activity_my_configuration, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyConfigurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyConfigurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ActivityMyConfigurationBinding>inflateInternal(inflater, R.layout.activity_my_configuration, null, false, component);
  }

  @NonNull
  public static ActivityMyConfigurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMyConfigurationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from activity_my_configuration, as the lookup uses that layout id and
    // the result is cast to this type.
    return (ActivityMyConfigurationBinding)bind(component, view, R.layout.activity_my_configuration);
  }
}
