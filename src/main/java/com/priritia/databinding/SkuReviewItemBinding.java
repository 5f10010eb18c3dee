/*
 * Abstract binding for the sku_review_item layout: it holds final references to thirteen views of
 * a review entry and offers static factories that either inflate the layout or bind an existing
 * root. The factories without a component argument pass DataBindingUtil's default component to the
 * deprecated Object-typed ones. Those call the base class's inflateInternal or bind with
 * R.layout.sku_review_item, and the subclass supplies the views through the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.view.FlowLayout;
import com.priritia.R;

public abstract class SkuReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView communityMixTv;

  @NonNull
  public final ImageView communitySingleImg;

  @NonNull
  public final LinearLayoutCompat communityThemeItem;

  @NonNull
  public final TextView communityTitle;

  @NonNull
  public final TextView communityZanTv;

  @NonNull
  public final TextView dataTv;

  @NonNull
  public final ConstraintLayout evaluateLayout;

  @NonNull
  public final FlowLayout flexLayout;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final RecyclerView imgRcv;

  @NonNull
  public final TextView msgAmountTv;

  @NonNull
  public final RatingBar rateBar;

  @NonNull
  public final ImageView zanImg;

  /**
   * Each view is stored once here and the fields are final, so the subclass must pass the views in
   * the order of this parameter list. The root itself is not among them; it goes to the base
   * class.
   */
  protected SkuReviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView communityMixTv, ImageView communitySingleImg, LinearLayoutCompat communityThemeItem,
      TextView communityTitle, TextView communityZanTv, TextView dataTv,
      ConstraintLayout evaluateLayout, FlowLayout flexLayout, ImageView headImg,
      RecyclerView imgRcv, TextView msgAmountTv, RatingBar rateBar, ImageView zanImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityMixTv = communityMixTv;
    this.communitySingleImg = communitySingleImg;
    this.communityThemeItem = communityThemeItem;
    this.communityTitle = communityTitle;
    this.communityZanTv = communityZanTv;
    this.dataTv = dataTv;
    this.evaluateLayout = evaluateLayout;
    this.flexLayout = flexLayout;
    this.headImg = headImg;
    this.imgRcv = imgRcv;
    this.msgAmountTv = msgAmountTv;
    this.rateBar = rateBar;
    this.zanImg = zanImg;
  }

  @NonNull
  public static SkuReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SkuReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated root is added to the given parent; with false the parent
    // is used only for layout parameters.
    return ViewDataBinding.<SkuReviewItemBinding>inflateInternal(inflater, R.layout.sku_review_item, root, attachToRoot, component);
  }

  @NonNull
  public static SkuReviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static SkuReviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root comes back detached and its layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<SkuReviewItemBinding>inflateInternal(inflater, R.layout.sku_review_item, null, false, component);
  }

  /**
   * The view must be the root of an inflated sku_review_item layout, since the lookup below uses
   * that layout id.
   */
  public static SkuReviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static SkuReviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SkuReviewItemBinding)bind(component, view, R.layout.sku_review_item);
  }
}
