/*
 * Holds typed references to the thirteen views of the item_search_hot_sku layout, so callers can
 * reach them without looking each one up by id. An instance comes from one of the static inflate
 * overloads, which build the view tree from R.layout.item_search_hot_sku, or from bind, which
 * wraps a tree that is already inflated. Every route ends in ViewDataBinding, which constructs the
 * concrete subclass. The fields are final and set once in the constructor, so each instance stays
 * tied to one view tree for its whole life.
 */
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

public abstract class ItemSearchHotSkuBinding extends ViewDataBinding {
  public final TextView couponPrice;

  public final TextView currentPriceTxt;

  public final TextView dropTv;

  public final FlowLayout flexLayout;

  public final ImageView gameImg;

  public final TextView gameNameTv;

  public final LinearLayoutCompat itemLayout;

  public final ImageView ivKey;

  public final TextView origPriceTxt;

  public final LinearLayoutCompat priceLayout;

  public final ImageView rankImg;

  public final TextView rankTv;

  public final TextView skuState;

  /**
   * Stores the views the subclass has already looked up, in the order they are passed. The local
   * field count tells the superclass how many observable fields it may watch, and
   * ItemSearchHotSkuBindingImpl passes zero.
   */
  protected ItemSearchHotSkuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView couponPrice, TextView currentPriceTxt, TextView dropTv, FlowLayout flexLayout,
      ImageView gameImg, TextView gameNameTv, LinearLayoutCompat itemLayout, ImageView ivKey,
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

  @NonNull
  public static ItemSearchHotSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses DataBindingUtil's default component, so callers that never set one need not pass it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The parent supplies layout parameters for the new root even when attachToParent is false.
    // When it is true, the root is also added to the parent.
    return ViewDataBinding.<ItemSearchHotSkuBinding>inflateInternal(inflater, R.layout.item_search_hot_sku, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSearchHotSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchHotSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root gets no container layout parameters
    // until a caller adds it somewhere.
    return ViewDataBinding.<ItemSearchHotSkuBinding>inflateInternal(inflater, R.layout.item_search_hot_sku, null, false, component);
  }

  public static ItemSearchHotSkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchHotSkuBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a tree already inflated from item_search_hot_sku instead of inflating a new one. The
    // layout id tells the library which binding type to return, which is what makes the cast hold.
    return (ItemSearchHotSkuBinding)bind(component, view, R.layout.item_search_hot_sku);
  }
}
