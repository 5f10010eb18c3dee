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
 * Binding of layout home_stagger_banner_item: one field per view with an id, as the code uses them.
 */
public abstract class HomeStaggerBannerItemBinding extends ViewDataBinding {
  /**
   * No view in the layout has an id, so there are no view arguments. Only the root is reachable,
   * through getRoot.
   */
  protected HomeStaggerBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HomeStaggerBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Shorthand for the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeStaggerBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeStaggerBannerItemBinding>inflateInternal(inflater, R.layout.home_stagger_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeStaggerBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeStaggerBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root stays detached and has no container layout params.
    return ViewDataBinding.<HomeStaggerBannerItemBinding>inflateInternal(inflater, R.layout.home_stagger_banner_item, null, false, component);
  }

  public static HomeStaggerBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeStaggerBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of home_stagger_banner_item for the cast to hold.
    return (HomeStaggerBannerItemBinding)bind(component, view, R.layout.home_stagger_banner_item);
  }
}
