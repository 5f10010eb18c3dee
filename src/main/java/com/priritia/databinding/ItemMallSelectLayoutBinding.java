/*
 * Data binding for item_mall_select_layout that gives typed access to its LinearLayout and
 * TextView. Callers either inflate the layout through a static inflate overload or wrap an
 * inflated view with bind. Each overload without a component argument passes DataBindingUtil's
 * default component on to the deprecated overload, which does the actual work through
 * ViewDataBinding. Either way, the caller gets a binding whose two view fields are already set.
 */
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
 * Binding of layout item_mall_select_layout: one field per view with an id, as the code uses them.
 */
public abstract class ItemMallSelectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout layout2;

  @NonNull
  public final android.widget.TextView text;

  /**
   * The views are stored once in final fields and never change for the binding's lifetime; the
   * first three arguments go straight to ViewDataBinding.
   */
  protected ItemMallSelectLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout layout2,
      android.widget.TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout2 = layout2;
    this.text = text;
  }

  @NonNull
  public static ItemMallSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<ItemMallSelectLayoutBinding>inflateInternal(inflater, R.layout.item_mall_select_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemMallSelectLayoutBinding>inflateInternal(inflater, R.layout.item_mall_select_layout, null, false, component);
  }

  public static ItemMallSelectLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMallSelectLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id so ViewDataBinding binds the given view as item_mall_select_layout.
    return (ItemMallSelectLayoutBinding)bind(component, view, R.layout.item_mall_select_layout);
  }
}
