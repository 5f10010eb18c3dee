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
 * Binding of layout item_config: one field per view with an id, as the code uses them.
 */
public abstract class ItemConfigBinding extends ViewDataBinding {
  /**
   * The only view with an id in item_config. It is assigned once and is never null.
   */
  @NonNull
  public final android.widget.TextView cpuName;

  /**
   * The Impl passes 0 for _localFieldCount. cpuName is the view in slot 1.
   */
  protected ItemConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cpuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpuName = cpuName;
  }

  /**
   * Inflates with root's layout parameters. With attachToRoot true, the view is added to root.
   */
  @NonNull
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConfigBinding>inflateInternal(inflater, R.layout.item_config, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout parameters of the XML root are not applied.
   */
  @NonNull
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemConfigBinding>inflateInternal(inflater, R.layout.item_config, null, false, component);
  }

  /**
   * view must be the root of an inflated item_config. The result is cast to this type.
   */
  public static ItemConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConfigBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemConfigBinding)bind(component, view, R.layout.item_config);
  }
}
