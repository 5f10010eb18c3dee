/*
 * Typed handle to the detail_banner_item layout, which exposes one ImageView and one bindable
 * BannerBean variable. Instances come from two sources: the static inflate overloads build the
 * views from R.layout.detail_banner_item, and bind wraps an existing view tree of that layout.
 * Overloads without a component pass DataBindingUtil's default. The subclass's setBannerBean
 * stores the variable in mBannerBean, and getBannerBean reads it back.
 */
package com.obnotro.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.bean.BannerBean;
import com.obnotro.library_common.R;

public abstract class DetailBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView detailBanner;

  @Bindable
  protected BannerBean mBannerBean;

  protected DetailBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView detailBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailBanner = detailBanner;
  }

  public abstract void setBannerBean(@Nullable BannerBean bannerBean);

  @Nullable
  public BannerBean getBannerBean() {
    return mBannerBean;
  }

  @NonNull
  public static DetailBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailBannerItemBinding>inflateInternal(inflater, R.layout.detail_banner_item, root, attachToRoot, component);
  }

  @NonNull
  public static DetailBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view tree with no parent and without attaching it, leaving placement to the
    // caller.
    return ViewDataBinding.<DetailBannerItemBinding>inflateInternal(inflater, R.layout.detail_banner_item, null, false, component);
  }

  public static DetailBannerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailBannerItemBinding)bind(component, view, R.layout.detail_banner_item);
  }
}
