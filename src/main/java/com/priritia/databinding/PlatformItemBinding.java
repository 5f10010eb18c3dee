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
 * Binding of layout platform_item: one field per view with an id, as the code uses them.
 */
public abstract class PlatformItemBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so any view class given id item_bg fits.
   */
  @NonNull
  public final android.view.View itemBg;

  @NonNull
  public final android.widget.ImageView itemImg;

  /**
   * Parameter order matches slots 1 and 2 in PlatformItemBindingImpl.
   */
  protected PlatformItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View itemBg,
      android.widget.ImageView itemImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemBg = itemBg;
    this.itemImg = itemImg;
  }

  @NonNull
  public static PlatformItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<PlatformItemBinding>inflateInternal(inflater, R.layout.platform_item, root, attachToRoot, component);
  }

  @NonNull
  public static PlatformItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlatformItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_ attributes are not applied as layout params.
    return ViewDataBinding.<PlatformItemBinding>inflateInternal(inflater, R.layout.platform_item, null, false, component);
  }

  public static PlatformItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlatformItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of platform_item.
    return (PlatformItemBinding)bind(component, view, R.layout.platform_item);
  }
}
