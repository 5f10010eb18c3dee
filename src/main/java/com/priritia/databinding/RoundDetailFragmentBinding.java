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
 * Binding of layout round_detail_fragment: one field per view with an id, as the code uses them.
 */
public abstract class RoundDetailFragmentBinding extends ViewDataBinding {
  /**
   * Every field is final, non-null, and set once in the constructor.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.coin.kit.CoinPageBottomBar bottomBar;

  /**
   * Button, not TextView, unlike the other purchase and exchange labels in this class.
   */
  @NonNull
  public final android.widget.Button cantClickState;

  @NonNull
  public final android.widget.TextView coinExchange;

  /**
   * Several left and right LinearLayouts are exposed, so code can toggle whole groups as well as
   * single labels.
   */
  @NonNull
  public final android.widget.LinearLayout coinExchangeRightLayout;

  @NonNull
  public final android.widget.ImageView coinImg;

  @NonNull
  public final android.widget.LinearLayout coinPurchaseLeftLayout;

  @NonNull
  public final android.widget.TextView coinPurchaseNow;

  @NonNull
  public final android.widget.LinearLayout coinPurchaseRightLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView detailRcv;

  @NonNull
  public final android.widget.Button exchangeTv;

  /**
   * Declared as plain View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final android.view.View key;

  @NonNull
  public final android.widget.Button preAddPurchaseTv;

  @NonNull
  public final android.widget.LinearLayout preLeftLayout;

  @NonNull
  public final android.widget.Button prePurchase;

  @NonNull
  public final android.widget.LinearLayout preRightLayout;

  @NonNull
  public final android.widget.TextView purchaseImg;

  @NonNull
  public final android.widget.LinearLayout purchaseLeftLayout;

  @NonNull
  public final android.widget.TextView purchaseNow;

  @NonNull
  public final android.widget.LinearLayout purchaseRightLayout;

  /**
   * The widget types come from several libraries, so each must be on the classpath for the casts
   * in the Impl.
   */
  @NonNull
  public final com.obnotro.common.view.ShimmerLayout shimmerLayout;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final android.widget.TextView tab;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView value;

  /**
   * The 25 view parameters follow slots 1 to 25 of the Impl, which run in alphabetical order of
   * their layout ids. A field added or removed shifts every later index, so this list and the
   * casts must change together.
   */
  protected RoundDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.coin.kit.CoinPageBottomBar bottomBar,
      android.widget.Button cantClickState,
      android.widget.TextView coinExchange,
      android.widget.LinearLayout coinExchangeRightLayout,
      android.widget.ImageView coinImg,
      android.widget.LinearLayout coinPurchaseLeftLayout,
      android.widget.TextView coinPurchaseNow,
      android.widget.LinearLayout coinPurchaseRightLayout,
      androidx.recyclerview.widget.RecyclerView detailRcv,
      android.widget.Button exchangeTv,
      android.view.View key,
      android.widget.Button preAddPurchaseTv,
      android.widget.LinearLayout preLeftLayout,
      android.widget.Button prePurchase,
      android.widget.LinearLayout preRightLayout,
      android.widget.TextView purchaseImg,
      android.widget.LinearLayout purchaseLeftLayout,
      android.widget.TextView purchaseNow,
      android.widget.LinearLayout purchaseRightLayout,
      com.obnotro.common.view.ShimmerLayout shimmerLayout,
      com.scwang.smartrefresh.layout.SmartRefreshLayout smartRefreshLayout,
      android.widget.TextView tab,
      com.google.android.material.tabs.TabLayout tabLayout,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBar = bottomBar;
    this.cantClickState = cantClickState;
    this.coinExchange = coinExchange;
    this.coinExchangeRightLayout = coinExchangeRightLayout;
    this.coinImg = coinImg;
    this.coinPurchaseLeftLayout = coinPurchaseLeftLayout;
    this.coinPurchaseNow = coinPurchaseNow;
    this.coinPurchaseRightLayout = coinPurchaseRightLayout;
    this.detailRcv = detailRcv;
    this.exchangeTv = exchangeTv;
    this.key = key;
    this.preAddPurchaseTv = preAddPurchaseTv;
    this.preLeftLayout = preLeftLayout;
    this.prePurchase = prePurchase;
    this.preRightLayout = preRightLayout;
    this.purchaseImg = purchaseImg;
    this.purchaseLeftLayout = purchaseLeftLayout;
    this.purchaseNow = purchaseNow;
    this.purchaseRightLayout = purchaseRightLayout;
    this.shimmerLayout = shimmerLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tab = tab;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.value = value;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static RoundDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; the non-deprecated ones pass the default here.
   */
  @NonNull
  @Deprecated
  public static RoundDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoundDetailFragmentBinding>inflateInternal(inflater, R.layout.round_detail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; the caller attaches the returned root, for example from a
   * fragment's view creation.
   */
  @NonNull
  public static RoundDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoundDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RoundDetailFragmentBinding>inflateInternal(inflater, R.layout.round_detail_fragment, null, false, component);
  }

  /**
   * The view must be the root of round_detail_fragment, or the cast fails.
   */
  public static RoundDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoundDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoundDetailFragmentBinding)bind(component, view, R.layout.round_detail_fragment);
  }
}
