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
 * Binding of layout item_sku_post_list: one field per view with an id, as the code uses them.
 */
public abstract class SKUPostListItemBinding extends ViewDataBinding {
  /**
   * Found by id when the binding is built; fixed for the binding's lifetime.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.community.v2.ui.kit.SkuPostListItemView viewSkuPostItem;

  protected SKUPostListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.community.v2.ui.kit.SkuPostListItemView viewSkuPostItem) {
    // _localFieldCount is how many observable fields are watched; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSkuPostItem = viewSkuPostItem;
  }

  @NonNull
  public static SKUPostListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. root, when given, supplies layout params, and
    // attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SKUPostListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SKUPostListItemBinding>inflateInternal(inflater, R.layout.item_sku_post_list, root, attachToRoot, component);
  }

  @NonNull
  public static SKUPostListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SKUPostListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is not attached and gets no parent layout params.
    return ViewDataBinding.<SKUPostListItemBinding>inflateInternal(inflater, R.layout.item_sku_post_list, null, false, component);
  }

  public static SKUPostListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SKUPostListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_sku_post_list layout.
    return (SKUPostListItemBinding)bind(component, view, R.layout.item_sku_post_list);
  }
}
