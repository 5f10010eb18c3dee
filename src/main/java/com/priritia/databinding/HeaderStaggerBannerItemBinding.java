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
 * Binding of layout header_stagger_banner_item: one field per view with an id, as the code uses them.
 */
public abstract class HeaderStaggerBannerItemBinding extends ViewDataBinding {
  /**
   * The layout has no views with ids and no variables, so this class has only the root.
   */
  protected HeaderStaggerBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeaderStaggerBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and attaches to root when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderStaggerBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.header_stagger_banner_item must be the layout whose root this binding wraps.
    return ViewDataBinding.<HeaderStaggerBannerItemBinding>inflateInternal(inflater, R.layout.header_stagger_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderStaggerBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderStaggerBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HeaderStaggerBannerItemBinding>inflateInternal(inflater, R.layout.header_stagger_banner_item, null, false, component);
  }

  public static HeaderStaggerBannerItemBinding bind(@NonNull View view) {
    // The view must be the root of header_stagger_banner_item.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderStaggerBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout is of this type.
    return (HeaderStaggerBannerItemBinding)bind(component, view, R.layout.header_stagger_banner_item);
  }
}
