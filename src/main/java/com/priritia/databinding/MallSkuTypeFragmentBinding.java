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
 * Binding of layout fragment_mall_sku_type2: one field per view with an id, as the code uses them.
 */
public abstract class MallSkuTypeFragmentBinding extends ViewDataBinding {
  /**
   * Filled from slot 1, the view with id mall_game_tool_bar.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar mallGameToolBar;

  /**
   * Comes from slot 5, the last slot, even though it is the second constructor parameter.
   */
  @NonNull
  public final android.widget.FrameLayout mallGameToolBarBottomExtContainer;

  /**
   * Filled from slot 2, the view with id page_tab_indicator.
   */
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator pageTabIndicator;

  /**
   * Filled from slot 3, the view with id vip_tip.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.vip.ui.MallVipTipCard vipTip;

  /**
   * Filled from slot 4, the view with id vp_mall_plp.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpMallPlp;

  /**
   * Parameters follow the field order, not the slot order. The implementation passes slots 1, 5,
   * 2, 3, 4, so keep both lists in step when a view is added.
   */
  protected MallSkuTypeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar mallGameToolBar,
      android.widget.FrameLayout mallGameToolBarBottomExtContainer,
      net.lucode.hackware.magicindicator.MagicIndicator pageTabIndicator,
      com.priritia.sonkwoandroid.vip.ui.MallVipTipCard vipTip,
      androidx.viewpager2.widget.ViewPager2 vpMallPlp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mallGameToolBar = mallGameToolBar;
    this.mallGameToolBarBottomExtContainer = mallGameToolBarBottomExtContainer;
    this.pageTabIndicator = pageTabIndicator;
    this.vipTip = vipTip;
    this.vpMallPlp = vpMallPlp;
  }

  @NonNull
  public static MallSkuTypeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Only the deprecated overload takes another one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallSkuTypeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MallSkuTypeFragmentBinding>inflateInternal(inflater, R.layout.fragment_mall_sku_type2, root, attachToRoot, component);
  }

  @NonNull
  public static MallSkuTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallSkuTypeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MallSkuTypeFragmentBinding>inflateInternal(inflater, R.layout.fragment_mall_sku_type2, null, false, component);
  }

  public static MallSkuTypeFragmentBinding bind(@NonNull View view) {
    // Wraps an existing fragment_mall_sku_type2 view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallSkuTypeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallSkuTypeFragmentBinding)bind(component, view, R.layout.fragment_mall_sku_type2);
  }
}
