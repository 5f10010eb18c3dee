/*
 * Exposes typed references to the eleven views of the item_wish layout, one of which is a
 * MessageLeftLayout named slide. An instance comes from the inflate overloads, which inflate
 * R.layout.item_wish, or from bind on an existing tree. Either way, ViewDataBinding builds the
 * concrete subclass. Fields are final and set once, which ties the binding to a single view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.utils.MessageLeftLayout;
import com.priritia.R;

public abstract class ItemWishBinding extends ViewDataBinding {
  public final ImageView addCart;

  public final ConstraintLayout clItem;

  public final FrameLayout containerCombinedPriceView;

  public final ConstraintLayout delete;

  public final ImageView image;

  public final ImageView ivCheck;

  public final ImageView ivKey;

  public final ConstraintLayout llGame;

  public final MessageLeftLayout slide;

  public final TextView tvSale;

  public final TextView tvTitle;

  /**
   * Stores the views in declaration order. Several parameters share a type, for example four
   * ImageViews and three ConstraintLayouts, so swapping arguments would still compile but put
   * views in the wrong fields.
   */
  protected ItemWishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addCart, ConstraintLayout clItem, FrameLayout containerCombinedPriceView,
      ConstraintLayout delete, ImageView image, ImageView ivCheck, ImageView ivKey,
      ConstraintLayout llGame, MessageLeftLayout slide, TextView tvSale, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addCart = addCart;
    this.clItem = clItem;
    this.containerCombinedPriceView = containerCombinedPriceView;
    this.delete = delete;
    this.image = image;
    this.ivCheck = ivCheck;
    this.ivKey = ivKey;
    this.llGame = llGame;
    this.slide = slide;
    this.tvSale = tvSale;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent provides layout parameters for the root. With attachToParent true, the root is
    // also added to the parent.
    return ViewDataBinding.<ItemWishBinding>inflateInternal(inflater, R.layout.item_wish, parent, attachToParent, component);
  }

  @NonNull
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<ItemWishBinding>inflateInternal(inflater, R.layout.item_wish, null, false, component);
  }

  public static ItemWishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWishBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from item_wish. The layout id tells the library which binding
    // type to return, which makes the cast hold.
    return (ItemWishBinding)bind(component, view, R.layout.item_wish);
  }
}
