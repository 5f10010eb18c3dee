/*
 * Gives typed access to the eleven views of the item_piece_coupon_sku_list layout. The layout name
 * does not follow this class name, so every inflate and bind overload names
 * R.layout.item_piece_coupon_sku_list explicitly. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind. Overloads
 * that take no component pass DataBindingUtil.getDefaultComponent(). A subclass finds the views
 * and passes them to the protected constructor, which stores each one once in a public final
 * field.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.view.AspectRatioLayout;
import com.obnotro.common.view.FlowLayout;
import com.priritia.R;

public abstract class PieceCouponSkuListItemBinding extends ViewDataBinding {
  /**
   * All view fields are final and set only by the constructor, so one binding always refers to the
   * same inflated item views.
   */
  @NonNull
  public final Button btnAddCart;

  @NonNull
  public final ConstraintLayout clPieceCouponSkuItem;

  /**
   * FlowLayout and AspectRatioLayout are the project's own view types; the fields hold whatever
   * instances the subclass passes in.
   */
  @NonNull
  public final FlowLayout flGameLabel;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivKey;

  @NonNull
  public final AspectRatioLayout layoutImage;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvGameTitle;

  @NonNull
  public final TextView tvLinePrice;

  @NonNull
  public final TextView tvPreSaleLabel;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding. The views follow field declaration
   * order, and a subclass must pass them in this exact order for each field to get the right view.
   */
  protected PieceCouponSkuListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnAddCart, ConstraintLayout clPieceCouponSkuItem,
      FlowLayout flGameLabel, ImageView ivGame, ImageView ivKey, AspectRatioLayout layoutImage,
      TextView tvCurrentPrice, TextView tvDiscount, TextView tvGameTitle, TextView tvLinePrice,
      TextView tvPreSaleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddCart = btnAddCart;
    this.clPieceCouponSkuItem = clPieceCouponSkuItem;
    this.flGameLabel = flGameLabel;
    this.ivGame = ivGame;
    this.ivKey = ivKey;
    this.layoutImage = layoutImage;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDiscount = tvDiscount;
    this.tvGameTitle = tvGameTitle;
    this.tvLinePrice = tvLinePrice;
    this.tvPreSaleLabel = tvPreSaleLabel;
  }

  @NonNull
  public static PieceCouponSkuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so one set through DataBindingUtil.setDefaultComponent
    // applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static PieceCouponSkuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whatever the caller passes for root and attachToRoot is handed to the layout inflater
    // unchanged; with attachToRoot false the root only supplies layout params.
    return ViewDataBinding.<PieceCouponSkuListItemBinding>inflateInternal(inflater, R.layout.item_piece_coupon_sku_list, root, attachToRoot, component);
  }

  @NonNull
  public static PieceCouponSkuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static PieceCouponSkuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the item root gets no parent layout params and is not
    // attached; the caller, such as a list adapter, adds it.
    return ViewDataBinding.<PieceCouponSkuListItemBinding>inflateInternal(inflater, R.layout.item_piece_coupon_sku_list, null, false, component);
  }

  @NonNull
  public static PieceCouponSkuListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static PieceCouponSkuListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build, so the view should be the root of an
    // item_piece_coupon_sku_list layout for this cast to hold.
    return (PieceCouponSkuListItemBinding)bind(component, view, R.layout.item_piece_coupon_sku_list);
  }
}
