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
 * Binding of layout item_simple_vitual: one field per view with an id, as the code uses them.
 */
public abstract class SimpleItemVirtualBinding extends ViewDataBinding {
  /**
   * The field is final and non-null. The subclass takes it from slot 1 of the id map of
   * item_simple_vitual.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimplePLPGridItemView viewSimpleVirtualItem;

  /**
   * _localFieldCount is the number of observed fields. The subclass passes 0.
   */
  protected SimpleItemVirtualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.kit.SimplePLPGridItemView viewSimpleVirtualItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSimpleVirtualItem = viewSimpleVirtualItem;
  }

  @NonNull
  public static SimpleItemVirtualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleItemVirtualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies layout params only.
    return ViewDataBinding.<SimpleItemVirtualBinding>inflateInternal(inflater, R.layout.item_simple_vitual, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleItemVirtualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimpleItemVirtualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the returned root view is neither attached nor given container layout
    // params.
    return ViewDataBinding.<SimpleItemVirtualBinding>inflateInternal(inflater, R.layout.item_simple_vitual, null, false, component);
  }

  public static SimpleItemVirtualBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimpleItemVirtualBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_simple_vitual layout.
    return (SimpleItemVirtualBinding)bind(component, view, R.layout.item_simple_vitual);
  }
}
