package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout home_flash_three_item: one field per view with an id, as the code uses them.
 */
public abstract class HomeFlashThreeItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout containerCombinedPriceView;

  @NonNull
  public final android.widget.TextView downPercent;

  @NonNull
  public final android.widget.ImageView flashImg;

  @NonNull
  public final com.obnotro.common.view.AspectRatioLayout layoutAspectRatio;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvTopLeftLabel;

  /**
   * Holds the bean last passed to setFlashSaleBean; getFlashSaleBean returns it unchanged, null
   * included.
   */
  @Bindable
  protected com.priritia.sonkwoandroid.home.bean.FlashSaleBean mFlashSaleBean;

  /**
   * The six views arrive in the order the subclass reads them from its bindings array. The fields
   * are final, so each keeps the view found at construction.
   */
  protected HomeFlashThreeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout containerCombinedPriceView,
      android.widget.TextView downPercent,
      android.widget.ImageView flashImg,
      com.obnotro.common.view.AspectRatioLayout layoutAspectRatio,
      android.widget.TextView title,
      android.widget.TextView tvTopLeftLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCombinedPriceView = containerCombinedPriceView;
    this.downPercent = downPercent;
    this.flashImg = flashImg;
    this.layoutAspectRatio = layoutAspectRatio;
    this.title = title;
    this.tvTopLeftLabel = tvTopLeftLabel;
  }

  /**
   * Null is accepted; the subclass stores the value and schedules a rebind.
   */
  public abstract void setFlashSaleBean(@Nullable com.priritia.sonkwoandroid.home.bean.FlashSaleBean flashSaleBean);

  @Nullable
  public com.priritia.sonkwoandroid.home.bean.FlashSaleBean getFlashSaleBean() {
    return mFlashSaleBean;
  }

  @NonNull
  public static HomeFlashThreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Shorthand for the four-argument form, using DataBindingUtil's default component, which may
    // be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFlashThreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFlashThreeItemBinding>inflateInternal(inflater, R.layout.home_flash_three_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFlashThreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFlashThreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return ViewDataBinding.<HomeFlashThreeItemBinding>inflateInternal(inflater, R.layout.home_flash_three_item, null, false, component);
  }

  public static HomeFlashThreeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFlashThreeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of home_flash_three_item for the cast to hold.
    return (HomeFlashThreeItemBinding)bind(component, view, R.layout.home_flash_three_item);
  }
}
