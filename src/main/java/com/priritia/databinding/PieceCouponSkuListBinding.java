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
 * Binding of layout activity_piece_coupon_sku_list: one field per view with an id, as the code uses them.
 */
public abstract class PieceCouponSkuListBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvSkuList;

  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer selectSortingOptionWrapper;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout srlRefresh;

  /**
   * AppTitleBar and the other custom views come from other packages. The layout's tags must name
   * these exact classes for the casts in PieceCouponSkuListBindingImpl.
   */
  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvSelectSortingOption;

  /**
   * Parameter order matches the field order and the slot order that PieceCouponSkuListBindingImpl
   * passes.
   */
  protected PieceCouponSkuListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView rvSkuList,
      com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer selectSortingOptionWrapper,
      com.scwang.smartrefresh.layout.SmartRefreshLayout srlRefresh,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView tvSelectSortingOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSkuList = rvSkuList;
    this.selectSortingOptionWrapper = selectSortingOptionWrapper;
    this.srlRefresh = srlRefresh;
    this.titleBar = titleBar;
    this.tvSelectSortingOption = tvSelectSortingOption;
  }

  @NonNull
  public static PieceCouponSkuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceCouponSkuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the view is returned unattached.
    return ViewDataBinding.<PieceCouponSkuListBinding>inflateInternal(inflater, R.layout.activity_piece_coupon_sku_list, root, attachToRoot, component);
  }

  @NonNull
  public static PieceCouponSkuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PieceCouponSkuListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout_ attributes are not applied until it is
    // added to a container.
    return ViewDataBinding.<PieceCouponSkuListBinding>inflateInternal(inflater, R.layout.activity_piece_coupon_sku_list, null, false, component);
  }

  public static PieceCouponSkuListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PieceCouponSkuListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_piece_coupon_sku_list.
    return (PieceCouponSkuListBinding)bind(component, view, R.layout.activity_piece_coupon_sku_list);
  }
}
