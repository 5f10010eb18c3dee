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
 * Binding of layout round_product_all_item: one field per view with an id, as the code uses them.
 */
public abstract class RoundProductAllItemBinding extends ViewDataBinding {
  /**
   * Both views are found by id when the binding is built and stay fixed for its lifetime.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView itemRcv;

  @NonNull
  public final android.widget.TextView productTitle;

  protected RoundProductAllItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView itemRcv, android.widget.TextView productTitle) {
    // _localFieldCount is how many observable fields the binding watches; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemRcv = itemRcv;
    this.productTitle = productTitle;
  }

  @NonNull
  public static RoundProductAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When root is given it supplies layout params, and
    // attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundProductAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoundProductAllItemBinding>inflateInternal(inflater, R.layout.round_product_all_item, root, attachToRoot, component);
  }

  @NonNull
  public static RoundProductAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundProductAllItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is neither attached nor given a parent's layout params.
    return ViewDataBinding.<RoundProductAllItemBinding>inflateInternal(inflater, R.layout.round_product_all_item, null, false, component);
  }

  public static RoundProductAllItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundProductAllItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated round_product_all_item layout.
    return (RoundProductAllItemBinding)bind(component, view, R.layout.round_product_all_item);
  }
}
