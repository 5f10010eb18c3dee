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
 * Binding of layout activity_coupon_usage_sku: one field per view with an id, as the code uses them.
 */
public abstract class CouponUsageSkuActivityViewBinding extends ViewDataBinding {
  /**
   * addedSkuFrame, couponTopNaviTipView and couponUsageBottomBar are view types from the
   * coupon.kit package. The layout must declare those exact types for the subclass casts to
   * succeed.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.coupon.kit.CouponUsageHasAddedView addedSkuFrame;

  /**
   * The SmartRefreshLayout comes from the com.scwang library. Refresh listeners are not attached
   * by this class.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout couponSkuRefreshRoot;

  @NonNull
  public final com.priritia.sonkwoandroid.coupon.kit.CouponTopNaviTipView couponTopNaviTipView;

  @NonNull
  public final com.priritia.sonkwoandroid.coupon.kit.CouponUsageBottomBar couponUsageBottomBar;

  /**
   * The toolbar type lives in mall.v2. Its bottom extension slot is the separate FrameLayout
   * below.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar mallGameToolBar;

  @NonNull
  public final android.widget.FrameLayout mallGameToolBarBottomExtContainer;

  /**
   * Only the list view is held here. Adapter and layout manager setup happen elsewhere.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * Seven views, in the same order as slots 1 to 7 of the subclass.
   */
  protected CouponUsageSkuActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.coupon.kit.CouponUsageHasAddedView addedSkuFrame,
      com.scwang.smartrefresh.layout.SmartRefreshLayout couponSkuRefreshRoot,
      com.priritia.sonkwoandroid.coupon.kit.CouponTopNaviTipView couponTopNaviTipView,
      com.priritia.sonkwoandroid.coupon.kit.CouponUsageBottomBar couponUsageBottomBar,
      com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar mallGameToolBar,
      android.widget.FrameLayout mallGameToolBarBottomExtContainer,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addedSkuFrame = addedSkuFrame;
    this.couponSkuRefreshRoot = couponSkuRefreshRoot;
    this.couponTopNaviTipView = couponTopNaviTipView;
    this.couponUsageBottomBar = couponUsageBottomBar;
    this.mallGameToolBar = mallGameToolBar;
    this.mallGameToolBarBottomExtContainer = mallGameToolBarBottomExtContainer;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static CouponUsageSkuActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. With attachToRoot true and a non-null root, the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponUsageSkuActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CouponUsageSkuActivityViewBinding>inflateInternal(inflater, R.layout.activity_coupon_usage_sku, root, attachToRoot, component);
  }

  @NonNull
  public static CouponUsageSkuActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CouponUsageSkuActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent: the view is returned detached, with no container layout params.
    return ViewDataBinding.<CouponUsageSkuActivityViewBinding>inflateInternal(inflater, R.layout.activity_coupon_usage_sku, null, false, component);
  }

  public static CouponUsageSkuActivityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CouponUsageSkuActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_coupon_usage_sku. The result is cast to this type.
    return (CouponUsageSkuActivityViewBinding)bind(component, view, R.layout.activity_coupon_usage_sku);
  }
}
