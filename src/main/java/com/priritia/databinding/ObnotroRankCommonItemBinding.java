package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.view.FlowLayout;
import com.priritia.R;

/**
 * Binding for obnotro_rank_common_item; the root itself is exposed as itemLayout.
 */
public abstract class ObnotroRankCommonItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView couponPrice;

  @NonNull
  public final TextView currentPriceTxt;

  @NonNull
  public final TextView dropTv;

  @NonNull
  public final FlowLayout flexLayout;

  @NonNull
  public final ImageView gameImg;

  @NonNull
  public final TextView gameNameTv;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat itemLayout;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final TextView origPriceTxt;

  @NonNull
  public final LinearLayoutCompat priceLayout;

  @NonNull
  public final ImageView rankImg;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView skuState;

  /**
   * The argument order must match the casts from the binding array in the subclass.
   */
  protected ObnotroRankCommonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponPrice, TextView currentPriceTxt, TextView dropTv, FlowLayout flexLayout,
      ImageView gameImg, TextView gameNameTv,
      androidx.appcompat.widget.LinearLayoutCompat itemLayout, ImageView ivKey,
      TextView origPriceTxt, LinearLayoutCompat priceLayout, ImageView rankImg, TextView rankTv,
      TextView skuState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.couponPrice = couponPrice;
    this.currentPriceTxt = currentPriceTxt;
    this.dropTv = dropTv;
    this.flexLayout = flexLayout;
    this.gameImg = gameImg;
    this.gameNameTv = gameNameTv;
    this.itemLayout = itemLayout;
    this.ivKey = ivKey;
    this.origPriceTxt = origPriceTxt;
    this.priceLayout = priceLayout;
    this.rankImg = rankImg;
    this.rankTv = rankTv;
    this.skuState = skuState;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static ObnotroRankCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObnotroRankCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters.
    return ViewDataBinding.<ObnotroRankCommonItemBinding>inflateInternal(inflater, R.layout.obnotro_rank_common_item, root, attachToRoot, component);
  }

  /**
   * No parent, so layout parameters on the root element are not applied.
   */
  @NonNull
  public static ObnotroRankCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObnotroRankCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ObnotroRankCommonItemBinding>inflateInternal(inflater, R.layout.obnotro_rank_common_item, null, false, component);
  }

  /**
   * The view must be the root of a obnotro_rank_common_item layout.
   */
  public static ObnotroRankCommonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ObnotroRankCommonItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ObnotroRankCommonItemBinding)bind(component, view, R.layout.obnotro_rank_common_item);
  }
}
