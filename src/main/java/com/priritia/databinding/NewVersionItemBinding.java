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
 * Binding of layout new_version_item: one field per view with an id, as the code uses them.
 */
public abstract class NewVersionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView updateTv;

  /**
   * updateTv arrives from slot 1 of the subclass's bindings array.
   */
  protected NewVersionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView updateTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateTv = updateTv;
  }

  @NonNull
  public static NewVersionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Without a component argument, DataBindingUtil's default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewVersionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root lends layout params, and attachment happens only when attachToRoot is true.
    return ViewDataBinding.<NewVersionItemBinding>inflateInternal(inflater, R.layout.new_version_item, root, attachToRoot, component);
  }

  @NonNull
  public static NewVersionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewVersionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view stays detached and gets no container layout params.
    return ViewDataBinding.<NewVersionItemBinding>inflateInternal(inflater, R.layout.new_version_item, null, false, component);
  }

  public static NewVersionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewVersionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a new_version_item layout for this cast to succeed.
    return (NewVersionItemBinding)bind(component, view, R.layout.new_version_item);
  }
}
