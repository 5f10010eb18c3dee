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
 * Binding of layout quan_layout: one field per view with an id, as the code uses them.
 */
public abstract class QuanLayoutBinding extends ViewDataBinding {
  /**
   * This is the layout's only view with an id. It is final and set once in the constructor.
   */
  @NonNull
  public final android.widget.TextView quanTv;

  protected QuanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView quanTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quanTv = quanTv;
  }

  @NonNull
  public static QuanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<QuanLayoutBinding>inflateInternal(inflater, R.layout.quan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QuanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so the root's layout params are not resolved against a container.
    return ViewDataBinding.<QuanLayoutBinding>inflateInternal(inflater, R.layout.quan_layout, null, false, component);
  }

  /**
   * The view must be the root of quan_layout, because the result is cast to this type.
   */
  public static QuanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuanLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuanLayoutBinding)bind(component, view, R.layout.quan_layout);
  }
}
