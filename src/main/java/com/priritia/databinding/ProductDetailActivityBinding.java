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
 * Binding of layout activity_product_detail: one field per view with an id, as the code uses them.
 */
public abstract class ProductDetailActivityBinding extends ViewDataBinding {
  /**
   * This is the layout's one view with an id. It is assigned once here and never changes.
   */
  @NonNull
  public final android.widget.FrameLayout layoutTemplateContainer;

  protected ProductDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout layoutTemplateContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutTemplateContainer = layoutTemplateContainer;
  }

  @NonNull
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<ProductDetailActivityBinding>inflateInternal(inflater, R.layout.activity_product_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the root's layout params are not resolved against any container.
    return ViewDataBinding.<ProductDetailActivityBinding>inflateInternal(inflater, R.layout.activity_product_detail, null, false, component);
  }

  /**
   * The view must be the root of activity_product_detail, because the result is cast to this type.
   */
  public static ProductDetailActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductDetailActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (ProductDetailActivityBinding)bind(component, view, R.layout.activity_product_detail);
  }
}
