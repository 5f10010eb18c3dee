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
 * Binding of layout fragment_cart_game_v2_new: one field per view with an id, as the code uses them.
 */
public abstract class CartGameFragmentViewV2NewBinding extends ViewDataBinding {
  /**
   * These fields are non-null because the layout declares every one of these ids. The Impl fills
   * them from binding slots 1 to 8.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.cart.kit.CartDiscountDetailsViewV2 cartDiscountDetailsView;

  @NonNull
  public final com.priritia.sonkwoandroid.cart.kit.CartBottomBarV2 cartGameBottomBar;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout cartGameRefreshRoot;

  @NonNull
  public final com.priritia.sonkwoandroid.cart.kit.CartShowPriceOffOnlySwitchView cartGameShowPriceOffOnlySwitch;

  @NonNull
  public final com.priritia.sonkwoandroid.cart.kit.CartHintTipView cartHintTip;

  @NonNull
  public final com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar mallGameToolBar;

  @NonNull
  public final android.widget.FrameLayout mallGameToolBarBottomExtContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  /**
   * Parameter order is fixed. The Impl passes bindings[1] through bindings[8] in this order, so
   * inserting or swapping a view here shifts every later cast.
   */
  protected CartGameFragmentViewV2NewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.cart.kit.CartDiscountDetailsViewV2 cartDiscountDetailsView,
      com.priritia.sonkwoandroid.cart.kit.CartBottomBarV2 cartGameBottomBar,
      com.scwang.smartrefresh.layout.SmartRefreshLayout cartGameRefreshRoot,
      com.priritia.sonkwoandroid.cart.kit.CartShowPriceOffOnlySwitchView cartGameShowPriceOffOnlySwitch,
      com.priritia.sonkwoandroid.cart.kit.CartHintTipView cartHintTip,
      com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar mallGameToolBar,
      android.widget.FrameLayout mallGameToolBarBottomExtContainer,
      androidx.recyclerview.widget.RecyclerView recyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartDiscountDetailsView = cartDiscountDetailsView;
    this.cartGameBottomBar = cartGameBottomBar;
    this.cartGameRefreshRoot = cartGameRefreshRoot;
    this.cartGameShowPriceOffOnlySwitch = cartGameShowPriceOffOnlySwitch;
    this.cartHintTip = cartHintTip;
    this.mallGameToolBar = mallGameToolBar;
    this.mallGameToolBarBottomExtContainer = mallGameToolBarBottomExtContainer;
    this.recyclerview = recyclerview;
  }

  @NonNull
  public static CartGameFragmentViewV2NewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartGameFragmentViewV2NewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root. The returned binding still
    // wraps this layout's own root view.
    return ViewDataBinding.<CartGameFragmentViewV2NewBinding>inflateInternal(inflater, R.layout.fragment_cart_game_v2_new, root, attachToRoot, component);
  }

  @NonNull
  public static CartGameFragmentViewV2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartGameFragmentViewV2NewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout_* attributes on the layout's root are not applied until the
    // caller adds the view to a parent.
    return ViewDataBinding.<CartGameFragmentViewV2NewBinding>inflateInternal(inflater, R.layout.fragment_cart_game_v2_new, null, false, component);
  }

  public static CartGameFragmentViewV2NewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartGameFragmentViewV2NewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_cart_game_v2_new, because the cast assumes
    // the binding found is of this type.
    return (CartGameFragmentViewV2NewBinding)bind(component, view, R.layout.fragment_cart_game_v2_new);
  }
}
