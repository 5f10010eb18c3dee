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
 * Binding of layout item_mall_vitual: one field per view with an id, as the code uses them.
 */
public abstract class MallItemVirtualBinding extends ViewDataBinding {
  /**
   * The only view with an id in item_mall_vitual. It is filled from slot 1 of the mapped array.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimplePLPGridItemView viewSimpleVirtualItem;

  /**
   * The subclass passes the view already cast to SimplePLPGridItemView.
   */
  protected MallItemVirtualBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.kit.SimplePLPGridItemView viewSimpleVirtualItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSimpleVirtualItem = viewSimpleVirtualItem;
  }

  @NonNull
  public static MallItemVirtualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallItemVirtualBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params only; the tree is added to root only when attachToRoot is true.
    return ViewDataBinding.<MallItemVirtualBinding>inflateInternal(inflater, R.layout.item_mall_vitual, root, attachToRoot, component);
  }

  @NonNull
  public static MallItemVirtualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallItemVirtualBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, layout_ attributes on the root element are not applied here.
    return ViewDataBinding.<MallItemVirtualBinding>inflateInternal(inflater, R.layout.item_mall_vitual, null, false, component);
  }

  public static MallItemVirtualBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from item_mall_vitual.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallItemVirtualBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallItemVirtualBinding)bind(component, view, R.layout.item_mall_vitual);
  }
}
