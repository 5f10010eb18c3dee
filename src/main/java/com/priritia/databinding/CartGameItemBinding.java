/*
 * Holds final references to the twenty-one views of the cart_game_item layout, including a
 * MessageLeftLayout and four LinearLayout containers, and provides factories that inflate that
 * layout or bind to a view already built from it. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to those that take one. Those call inflateInternal or bind
 * with R.layout.cart_game_item. A subclass locates the views and passes them to the protected
 * constructor, after which the fields never change.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.utils.MessageLeftLayout;
import com.priritia.R;

public abstract class CartGameItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addWish;

  @NonNull
  public final FrameLayout containerCombinedPriceView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final LinearLayout llCheck;

  @NonNull
  public final LinearLayout llCoupons;

  @NonNull
  public final LinearLayout llGame;

  @NonNull
  public final LinearLayout llPrice;

  /**
   * Typed as MessageLeftLayout from com.obnotro.common rather than a platform widget, so callers
   * can reach its own methods without casting.
   */
  @NonNull
  public final MessageLeftLayout slide;

  @NonNull
  public final TextView steamOwnedImg;

  @NonNull
  public final TextView ticket;

  @NonNull
  public final ImageView ticketTo;

  @NonNull
  public final TextView tvCountPercent;

  @NonNull
  public final TextView tvNowPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPreSale;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow alphabetical field order. With eleven TextView and four ImageView parameters,
   * a swap among same-typed arguments compiles and binds a field to the wrong view.
   */
  protected CartGameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addWish, FrameLayout containerCombinedPriceView, TextView delete, ImageView image,
      ImageView ivCheck, ImageView ivKey, LinearLayout llCheck, LinearLayout llCoupons,
      LinearLayout llGame, LinearLayout llPrice, MessageLeftLayout slide, TextView steamOwnedImg,
      TextView ticket, ImageView ticketTo, TextView tvCountPercent, TextView tvNowPrice,
      TextView tvOldPrice, TextView tvPreSale, TextView tvPrice, TextView tvSale, TextView tvTitle) {
    // Base setup must come before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addWish = addWish;
    this.containerCombinedPriceView = containerCombinedPriceView;
    this.delete = delete;
    this.image = image;
    this.ivCheck = ivCheck;
    this.ivKey = ivKey;
    this.llCheck = llCheck;
    this.llCoupons = llCoupons;
    this.llGame = llGame;
    this.llPrice = llPrice;
    this.slide = slide;
    this.steamOwnedImg = steamOwnedImg;
    this.ticket = ticket;
    this.ticketTo = ticketTo;
    this.tvCountPercent = tvCountPercent;
    this.tvNowPrice = tvNowPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvPreSale = tvPreSale;
    this.tvPrice = tvPrice;
    this.tvSale = tvSale;
    this.tvTitle = tvTitle;
  }

  /**
   * Passing a parent with attachToRoot false gives the inflated root that parent's layout
   * parameters without adding it; true adds it to root immediately.
   */
  @NonNull
  public static CartGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartGameItemBinding>inflateInternal(inflater, R.layout.cart_game_item, root, attachToRoot, component);
  }

  @NonNull
  public static CartGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return ViewDataBinding.<CartGameItemBinding>inflateInternal(inflater, R.layout.cart_game_item, null, false, component);
  }

  /**
   * Expects the root of a view built from cart_game_item.
   */
  public static CartGameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartGameItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned for the layout id.
    return (CartGameItemBinding)bind(component, view, R.layout.cart_game_item);
  }
}
