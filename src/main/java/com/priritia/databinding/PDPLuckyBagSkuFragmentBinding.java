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
 * Binding of layout fragment_pdp_lucky_bag: one field per view with an id, as the code uses them.
 */
public abstract class PDPLuckyBagSkuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final com.priritia.sonkwoandroid.pdp.ui.kit.SkuBannerWrapperKitView bannerItemLayout;

  @NonNull
  public final com.priritia.sonkwoandroid.pdp.ui.luckybagkit.CheckSkuOwedView check;

  @NonNull
  public final com.priritia.sonkwoandroid.pdp.ui.luckybagkit.LuckyBagContentView content;

  @NonNull
  public final android.widget.LinearLayout emptyLayout;

  @NonNull
  public final com.priritia.sonkwoandroid.pdp.ui.luckybagkit.ExchangeSkuView exchange;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout luckyBagPageRefresh;

  @NonNull
  public final com.priritia.sonkwoandroid.pdp.ui.luckybagkit.LuckyBagNoticeKitView notice;

  @NonNull
  public final com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar pdpLuckyBagBottomBar;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollLuckyBagContainer;

  /**
   * The views arrive in the order the implementation reads them from slots 1 to 9. Each field is
   * final and non-null, so every one of these ids has to be present in fragment_pdp_lucky_bag.
   */
  protected PDPLuckyBagSkuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.pdp.ui.kit.SkuBannerWrapperKitView bannerItemLayout,
      com.priritia.sonkwoandroid.pdp.ui.luckybagkit.CheckSkuOwedView check,
      com.priritia.sonkwoandroid.pdp.ui.luckybagkit.LuckyBagContentView content,
      android.widget.LinearLayout emptyLayout,
      com.priritia.sonkwoandroid.pdp.ui.luckybagkit.ExchangeSkuView exchange,
      com.scwang.smartrefresh.layout.SmartRefreshLayout luckyBagPageRefresh,
      com.priritia.sonkwoandroid.pdp.ui.luckybagkit.LuckyBagNoticeKitView notice,
      com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar pdpLuckyBagBottomBar,
      androidx.core.widget.NestedScrollView scrollLuckyBagContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerItemLayout = bannerItemLayout;
    this.check = check;
    this.content = content;
    this.emptyLayout = emptyLayout;
    this.exchange = exchange;
    this.luckyBagPageRefresh = luckyBagPageRefresh;
    this.notice = notice;
    this.pdpLuckyBagBottomBar = pdpLuckyBagBottomBar;
    this.scrollLuckyBagContainer = scrollLuckyBagContainer;
  }

  @NonNull
  public static PDPLuckyBagSkuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When root is non-null and attachToRoot is false, root
    // only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDPLuckyBagSkuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload exists for callers that pass their own binding component instead of the
    // default.
    return ViewDataBinding.<PDPLuckyBagSkuFragmentBinding>inflateInternal(inflater, R.layout.fragment_pdp_lucky_bag, root, attachToRoot, component);
  }

  @NonNull
  public static PDPLuckyBagSkuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PDPLuckyBagSkuFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent there is nothing to build layout params from, and the view is returned
    // unattached for the caller to add.
    return ViewDataBinding.<PDPLuckyBagSkuFragmentBinding>inflateInternal(inflater, R.layout.fragment_pdp_lucky_bag, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_pdp_lucky_bag, instead of inflating a new
   * one.
   */
  public static PDPLuckyBagSkuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PDPLuckyBagSkuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (PDPLuckyBagSkuFragmentBinding)bind(component, view, R.layout.fragment_pdp_lucky_bag);
  }
}
