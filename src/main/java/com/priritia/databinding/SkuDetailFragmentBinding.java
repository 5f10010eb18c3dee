/*
 * Gives typed, non-null access to the views of the sku_detail_fragment layout, including buttons,
 * text views, several left and right LinearLayouts, a RecyclerView, a TabLayout, a
 * SmartRefreshLayout, a ShimmerLayout, an AppTitleBar and a SimpleAnimatedCollapseContainer. The
 * views are handed to the constructor by a concrete subclass and stored in final fields, so each
 * field refers to one fixed view for the life of the binding. Instances come from the static
 * inflate methods, which all reach ViewDataBinding.inflateInternal with
 * R.layout.sku_detail_fragment, or from the bind methods, which attach to a view already inflated
 * from that layout.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnotro.common.AppTitleBar;
import com.obnotro.common.view.ShimmerLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer;

public abstract class SkuDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView addPurchaseTv;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available on it without
   * a cast.
   */
  @NonNull
  public final View bottomBarLine;

  @NonNull
  public final Button cantClickState;

  /**
   * Typed as a plain View like bottomBarLine, with no widget-specific methods.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final RelativeLayout changeColorLayout;

  @NonNull
  public final TextView coinExchange;

  @NonNull
  public final LinearLayout coinExchangeRightLayout;

  @NonNull
  public final ImageView coinImg;

  @NonNull
  public final LinearLayout coinPurchaseLeftLayout;

  @NonNull
  public final TextView coinPurchaseNow;

  @NonNull
  public final LinearLayout coinPurchaseRightLayout;

  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final TextView countTime;

  /**
   * A RecyclerView whose adapter and layout manager are not set anywhere in this binding.
   */
  @NonNull
  public final RecyclerView detailRcv;

  @NonNull
  public final Button exchangeTv;

  @NonNull
  public final TextView heartTv;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout layoutSteamHadOwnTips;

  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final Button preAddPurchaseTv;

  @NonNull
  public final LinearLayout preLeftLayout;

  @NonNull
  public final Button prePurchase;

  @NonNull
  public final LinearLayout preRightLayout;

  @NonNull
  public final TextView purchaseImg;

  @NonNull
  public final LinearLayout purchaseLeftLayout;

  @NonNull
  public final TextView purchaseNow;

  @NonNull
  public final LinearLayout purchaseRightLayout;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final ConstraintLayout secKillLayout;

  @NonNull
  public final TextView secKillPrice;

  @NonNull
  public final SimpleAnimatedCollapseContainer selectSortingOptionWrapper;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Held as a SmartRefreshLayout from the com.scwang.smartrefresh library, so refresh behaviour is
   * configured through that library's API.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView tvContent;

  /**
   * The parameters are in alphabetical order of field name, so a subclass must pass its views in
   * exactly this order. Because many parameters share a type, such as TextView, LinearLayout and
   * Button, swapping two of them still compiles but binds the wrong view.
   */
  protected SkuDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addPurchaseTv, LinearLayout bottomBar, View bottomBarLine, Button cantClickState,
      View centerLine, RelativeLayout changeColorLayout, TextView coinExchange,
      LinearLayout coinExchangeRightLayout, ImageView coinImg, LinearLayout coinPurchaseLeftLayout,
      TextView coinPurchaseNow, LinearLayout coinPurchaseRightLayout,
      RelativeLayout coordinatorLayout, TextView countTime, RecyclerView detailRcv,
      Button exchangeTv, TextView heartTv, ImageView iv, RelativeLayout layoutSteamHadOwnTips,
      LinearLayout llErrorView, Button preAddPurchaseTv, LinearLayout preLeftLayout,
      Button prePurchase, LinearLayout preRightLayout, TextView purchaseImg,
      LinearLayout purchaseLeftLayout, TextView purchaseNow, LinearLayout purchaseRightLayout,
      Button refreshBtn, ConstraintLayout secKillLayout, TextView secKillPrice,
      SimpleAnimatedCollapseContainer selectSortingOptionWrapper, ShimmerLayout shimmerLayout,
      SmartRefreshLayout smartRefreshLayout, TabLayout tabLayout, AppTitleBar titleBar,
      TextView tvContent) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.addPurchaseTv = addPurchaseTv;
    this.bottomBar = bottomBar;
    this.bottomBarLine = bottomBarLine;
    this.cantClickState = cantClickState;
    this.centerLine = centerLine;
    this.changeColorLayout = changeColorLayout;
    this.coinExchange = coinExchange;
    this.coinExchangeRightLayout = coinExchangeRightLayout;
    this.coinImg = coinImg;
    this.coinPurchaseLeftLayout = coinPurchaseLeftLayout;
    this.coinPurchaseNow = coinPurchaseNow;
    this.coinPurchaseRightLayout = coinPurchaseRightLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.countTime = countTime;
    this.detailRcv = detailRcv;
    this.exchangeTv = exchangeTv;
    this.heartTv = heartTv;
    this.iv = iv;
    this.layoutSteamHadOwnTips = layoutSteamHadOwnTips;
    this.llErrorView = llErrorView;
    this.preAddPurchaseTv = preAddPurchaseTv;
    this.preLeftLayout = preLeftLayout;
    this.prePurchase = prePurchase;
    this.preRightLayout = preRightLayout;
    this.purchaseImg = purchaseImg;
    this.purchaseLeftLayout = purchaseLeftLayout;
    this.purchaseNow = purchaseNow;
    this.purchaseRightLayout = purchaseRightLayout;
    this.refreshBtn = refreshBtn;
    this.secKillLayout = secKillLayout;
    this.secKillPrice = secKillPrice;
    this.selectSortingOptionWrapper = selectSortingOptionWrapper;
    this.shimmerLayout = shimmerLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }

  @NonNull
  public static SkuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view.
    // A Fragment's onCreateView usually passes its container with false in this way.
    return ViewDataBinding.<SkuDetailFragmentBinding>inflateInternal(inflater, R.layout.sku_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SkuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the root has no layout parameters from a
    // container until it is added to one.
    return ViewDataBinding.<SkuDetailFragmentBinding>inflateInternal(inflater, R.layout.sku_detail_fragment, null, false, component);
  }

  public static SkuDetailFragmentBinding bind(@NonNull View view) {
    // Binds with the default component to a view that was already inflated from
    // sku_detail_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkuDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for view and narrows it to this type. The view must come from
    // R.layout.sku_detail_fragment, because that id selects which binding is built.
    return (SkuDetailFragmentBinding)bind(component, view, R.layout.sku_detail_fragment);
  }
}
