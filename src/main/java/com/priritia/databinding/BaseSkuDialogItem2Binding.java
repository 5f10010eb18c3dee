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
 * Binding of layout base_sku_dialog_item2: one field per view with an id, as the code uses them.
 */
public abstract class BaseSkuDialogItem2Binding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivRank;

  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimplePLPItemView viewSimplePlpItem;

  /**
   * Fields are set once from the views the subclass maps. That subclass passes 0 for
   * _localFieldCount.
   */
  protected BaseSkuDialogItem2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivRank,
      com.priritia.sonkwoandroid.kit.SimplePLPItemView viewSimplePlpItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivRank = ivRank;
    this.viewSimplePlpItem = viewSimplePlpItem;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params and the
   * view is not added to it.
   */
  @NonNull
  public static BaseSkuDialogItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseSkuDialogItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BaseSkuDialogItem2Binding>inflateInternal(inflater, R.layout.base_sku_dialog_item2, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout_ attributes on the XML root are not applied.
   */
  @NonNull
  public static BaseSkuDialogItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseSkuDialogItem2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BaseSkuDialogItem2Binding>inflateInternal(inflater, R.layout.base_sku_dialog_item2, null, false, component);
  }

  /**
   * The view must be the root inflated from base_sku_dialog_item2, because the result is cast by
   * that layout id.
   */
  public static BaseSkuDialogItem2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseSkuDialogItem2Binding bind(@NonNull View view, @Nullable Object component) {
    return (BaseSkuDialogItem2Binding)bind(component, view, R.layout.base_sku_dialog_item2);
  }
}
