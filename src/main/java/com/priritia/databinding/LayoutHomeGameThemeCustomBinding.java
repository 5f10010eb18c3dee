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
 * Binding of layout layout_home_game_theme_custom: one field per view with an id, as the code uses them.
 */
public abstract class LayoutHomeGameThemeCustomBinding extends ViewDataBinding {
  /**
   * No view in this layout has an id, so the binding has no view fields. Only the root can be
   * reached.
   */
  protected LayoutHomeGameThemeCustomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutHomeGameThemeCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeGameThemeCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the view is added to root. When root is non-null, it also
    // supplies the layout params.
    return ViewDataBinding.<LayoutHomeGameThemeCustomBinding>inflateInternal(inflater, R.layout.layout_home_game_theme_custom, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHomeGameThemeCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeGameThemeCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params on the layout's root element are not applied until the
    // view is added somewhere.
    return ViewDataBinding.<LayoutHomeGameThemeCustomBinding>inflateInternal(inflater, R.layout.layout_home_game_theme_custom, null, false, component);
  }

  public static LayoutHomeGameThemeCustomBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_home_game_theme_custom.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeGameThemeCustomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built.
    return (LayoutHomeGameThemeCustomBinding)bind(component, view, R.layout.layout_home_game_theme_custom);
  }
}
