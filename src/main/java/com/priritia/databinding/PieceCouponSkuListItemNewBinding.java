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
 * Binding of layout item_piece_coupon_sku_list_2: one field per view with an id, as the code uses them.
 */
public abstract class PieceCouponSkuListItemNewBinding extends ViewDataBinding {
  /**
   * A custom view from another package. The layout tag for view_simple_plp_item must name this
   * class.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimplePLPItemView viewSimplePlpItem;

  @NonNull
  public final android.widget.ImageView btnAddCart;

  /**
   * Parameter order must match the slots that PieceCouponSkuListItemNewBindingImpl passes: 1 then
   * 2.
   */
  protected PieceCouponSkuListItemNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.kit.SimplePLPItemView viewSimplePlpItem,
      android.widget.ImageView btnAddCart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSimplePlpItem = viewSimplePlpItem;
    this.btnAddCart = btnAddCart;
  }

  @NonNull
  public static PieceCouponSkuListItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceCouponSkuListItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.<PieceCouponSkuListItemNewBinding>inflateInternal(inflater, R.layout.item_piece_coupon_sku_list_2, root, attachToRoot, component);
  }

  @NonNull
  public static PieceCouponSkuListItemNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceCouponSkuListItemNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the root's layout_ attributes are not applied as layout params.
    return ViewDataBinding.<PieceCouponSkuListItemNewBinding>inflateInternal(inflater, R.layout.item_piece_coupon_sku_list_2, null, false, component);
  }

  public static PieceCouponSkuListItemNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PieceCouponSkuListItemNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_piece_coupon_sku_list_2.
    return (PieceCouponSkuListItemNewBinding)bind(component, view, R.layout.item_piece_coupon_sku_list_2);
  }
}
