/*
 * Declares the view references and the flash sale bean for the two-item flash-sale layout, and
 * leaves the bean setter to a concrete subclass. Every static factory ends in ViewDataBinding. The
 * inflate overloads call inflateInternal with R.layout.home_flash_two_item, and the bind overloads
 * hand an existing view to the library's bind for that same layout. Overloads without a component
 * fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.view.AspectRatioLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.FlashSaleBean;

public abstract class HomeFlashTwoItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout containerCombinedPriceView;

  @NonNull
  public final TextView downPercent;

  @NonNull
  public final ImageView flashImg;

  @NonNull
  public final LinearLayoutCompat itemLayout;

  @NonNull
  public final AspectRatioLayout layoutAspectRatio;

  @NonNull
  public final ImageView streamIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTopLeftLabel;

  @Bindable
  protected FlashSaleBean mFlashSaleBean;

  /**
   * The views arrive already found and cast by the subclass; _localFieldCount is how many
   * observable fields the base class should track.
   */
  protected HomeFlashTwoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout containerCombinedPriceView, TextView downPercent, ImageView flashImg,
      LinearLayoutCompat itemLayout, AspectRatioLayout layoutAspectRatio, ImageView streamIcon,
      TextView title, TextView tvTopLeftLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCombinedPriceView = containerCombinedPriceView;
    this.downPercent = downPercent;
    this.flashImg = flashImg;
    this.itemLayout = itemLayout;
    this.layoutAspectRatio = layoutAspectRatio;
    this.streamIcon = streamIcon;
    this.title = title;
    this.tvTopLeftLabel = tvTopLeftLabel;
  }

  @NonNull
  public static HomeFlashTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFlashTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned binding's
    // root view is not added to it.
    return ViewDataBinding.<HomeFlashTwoItemBinding>inflateInternal(inflater, R.layout.home_flash_two_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFlashTwoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFlashTwoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<HomeFlashTwoItemBinding>inflateInternal(inflater, R.layout.home_flash_two_item, null, false, component);
  }

  @NonNull
  public static HomeFlashTwoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFlashTwoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from home_flash_two_item.
    return (HomeFlashTwoItemBinding)bind(component, view, R.layout.home_flash_two_item);
  }

  @Nullable
  public FlashSaleBean getFlashSaleBean() {
    return mFlashSaleBean;
  }

  public abstract void setFlashSaleBean(@Nullable FlashSaleBean flashSaleBean);
}
