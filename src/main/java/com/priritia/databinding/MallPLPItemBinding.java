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
 * Binding of layout item_mall_plp: one field per view with an id, as the code uses them.
 */
public abstract class MallPLPItemBinding extends ViewDataBinding {
  /**
   * The only view with an id in item_mall_plp. It comes from slot 1 of the mapped array.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mall.v2.MallPLPItemView viewMallPlpItem;

  /**
   * The subclass passes this view already cast to MallPLPItemView.
   */
  protected MallPLPItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.mall.v2.MallPLPItemView viewMallPlpItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMallPlpItem = viewMallPlpItem;
  }

  @NonNull
  public static MallPLPItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates using the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallPLPItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root provides layout params; the tree is attached to it only when attachToRoot is true.
    return ViewDataBinding.<MallPLPItemBinding>inflateInternal(inflater, R.layout.item_mall_plp, root, attachToRoot, component);
  }

  @NonNull
  public static MallPLPItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallPLPItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, layout_ attributes on the root element stay unapplied.
    return ViewDataBinding.<MallPLPItemBinding>inflateInternal(inflater, R.layout.item_mall_plp, null, false, component);
  }

  public static MallPLPItemBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from item_mall_plp.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallPLPItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallPLPItemBinding)bind(component, view, R.layout.item_mall_plp);
  }
}
