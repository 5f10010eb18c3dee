/*
 * Gives typed access to the two text views of the item_sku_config layout. An instance comes from
 * the static inflate overloads, which inflate R.layout.item_sku_config, or from bind on a tree
 * that was inflated elsewhere. In both cases ViewDataBinding constructs the concrete subclass, and
 * the two final fields keep the binding tied to that one tree.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class ItemSkuConfigBinding extends ViewDataBinding {
  public final TextView tvConfig;

  public final TextView tvTitle;

  /**
   * Stores the views the subclass found. Both fields are final, so a binding never switches to
   * another tree.
   */
  protected ItemSkuConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvConfig, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvConfig = tvConfig;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemSkuConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Falls back to DataBindingUtil's default component when none is given.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSkuConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent only lends layout parameters unless attachToParent is true, in which case the
    // root is also added to it.
    return ViewDataBinding.<ItemSkuConfigBinding>inflateInternal(inflater, R.layout.item_sku_config, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSkuConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSkuConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the root is returned detached.
    return ViewDataBinding.<ItemSkuConfigBinding>inflateInternal(inflater, R.layout.item_sku_config, null, false, component);
  }

  public static ItemSkuConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkuConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a tree already inflated from item_sku_config instead of inflating a new one.
    return (ItemSkuConfigBinding)bind(component, view, R.layout.item_sku_config);
  }
}
