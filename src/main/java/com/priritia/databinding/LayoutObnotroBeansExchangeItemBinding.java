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
 * Binding of layout layout_obnotro_beans_exchange_item: one field per view with an id, as the code uses them.
 */
public abstract class LayoutObnotroBeansExchangeItemBinding extends ViewDataBinding {
  /**
   * This is set once from bindings slot 1, which the Impl maps to R.id.layout_container. Being
   * final, it never changes afterwards.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.sign.ui.ObnotroBeansExchangeItemView layoutContainer;

  /**
   * The subclass passes in the view it already found, so this class does no lookup of its own.
   */
  protected LayoutObnotroBeansExchangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.sign.ui.ObnotroBeansExchangeItemView layoutContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContainer = layoutContainer;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view joins root.
   */
  @NonNull
  public static LayoutObnotroBeansExchangeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the overload above, but takes an explicit component.
   */
  @NonNull
  @Deprecated
  public static LayoutObnotroBeansExchangeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutObnotroBeansExchangeItemBinding>inflateInternal(inflater, R.layout.layout_obnotro_beans_exchange_item, root, attachToRoot, component);
  }

  /**
   * With no parent and no attaching, the caller must add the returned root.
   */
  @NonNull
  public static LayoutObnotroBeansExchangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutObnotroBeansExchangeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutObnotroBeansExchangeItemBinding>inflateInternal(inflater, R.layout.layout_obnotro_beans_exchange_item, null, false, component);
  }

  /**
   * view should be the root of layout_obnotro_beans_exchange_item. The layout id below picks the
   * binding built for it.
   */
  public static LayoutObnotroBeansExchangeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutObnotroBeansExchangeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutObnotroBeansExchangeItemBinding)bind(component, view, R.layout.layout_obnotro_beans_exchange_item);
  }
}
