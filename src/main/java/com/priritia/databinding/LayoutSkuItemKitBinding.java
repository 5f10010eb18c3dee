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
 * Binding of layout layout_sku_item_kit: one field per view with an id, as the code uses them.
 */
public abstract class LayoutSkuItemKitBinding extends ViewDataBinding {
  /**
   * The Impl passes 0 here, since no fields are observed.
   */
  protected LayoutSkuItemKitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. With attachToRoot true the view is added to root.
   */
  @NonNull
  public static LayoutSkuItemKitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSkuItemKitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSkuItemKitBinding>inflateInternal(inflater, R.layout.layout_sku_item_kit, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller adds the root.
   */
  @NonNull
  public static LayoutSkuItemKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the overload above, with an explicit component.
   */
  @NonNull
  @Deprecated
  public static LayoutSkuItemKitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSkuItemKitBinding>inflateInternal(inflater, R.layout.layout_sku_item_kit, null, false, component);
  }

  /**
   * view must be the root of layout_sku_item_kit. The layout id below decides the binding created.
   */
  public static LayoutSkuItemKitBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSkuItemKitBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSkuItemKitBinding)bind(component, view, R.layout.layout_sku_item_kit);
  }
}
