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
 * Binding of layout update_item: one field per view with an id, as the code uses them.
 */
public abstract class UpdateItemBinding extends ViewDataBinding {
  /**
   * Set from slot 1 of the mapped views (id update_tv), as passed by the Impl.
   */
  @NonNull
  public final android.widget.TextView updateTv;

  /**
   * _localFieldCount is the number of observed fields; the Impl passes 0.
   */
  protected UpdateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView updateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateTv = updateTv;
  }

  @NonNull
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<UpdateItemBinding>inflateInternal(inflater, R.layout.update_item, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout params are not resolved against one.
    return ViewDataBinding.<UpdateItemBinding>inflateInternal(inflater, R.layout.update_item, null, false, component);
  }

  public static UpdateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an update_item layout, or the cast and lookup fail.
    return (UpdateItemBinding)bind(component, view, R.layout.update_item);
  }
}
