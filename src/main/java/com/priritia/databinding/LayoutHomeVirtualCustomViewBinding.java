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
 * Binding of layout layout_home_virtual_custom_view: one field per view with an id, as the code uses them.
 */
public abstract class LayoutHomeVirtualCustomViewBinding extends ViewDataBinding {
  /**
   * The Impl passes 0 for _localFieldCount, since it tracks no observable fields.
   */
  protected LayoutHomeVirtualCustomViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * This uses the default DataBindingComponent. When attachToRoot is true the inflated view is
   * added to root, as LayoutInflater does.
   */
  @NonNull
  public static LayoutHomeVirtualCustomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the overload above, but with the component supplied by the caller.
   */
  @NonNull
  @Deprecated
  public static LayoutHomeVirtualCustomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeVirtualCustomViewBinding>inflateInternal(inflater, R.layout.layout_home_virtual_custom_view, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the root view itself.
   */
  @NonNull
  public static LayoutHomeVirtualCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeVirtualCustomViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutHomeVirtualCustomViewBinding>inflateInternal(inflater, R.layout.layout_home_virtual_custom_view, null, false, component);
  }

  /**
   * view must be the root of a layout_home_virtual_custom_view inflation. The layout id passed
   * below decides which binding is built.
   */
  public static LayoutHomeVirtualCustomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutHomeVirtualCustomViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutHomeVirtualCustomViewBinding)bind(component, view, R.layout.layout_home_virtual_custom_view);
  }
}
