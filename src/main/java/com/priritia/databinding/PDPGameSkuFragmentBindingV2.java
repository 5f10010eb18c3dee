/*
 * Exposes eight views of the fragment_pdp_game_v2 layout as public final fields. They are a
 * RelativeLayout root holding a refresh layout, a CoordinatorLayout with an app bar containing the
 * game header and a tab indicator, a ViewPager2 for the tab pages, and the bottom bar. Static
 * factories inflate that layout or bind a view already built from it. Overloads without a
 * component use DataBindingUtil's default component and delegate to the Object-component
 * overloads. Those pass the fixed layout id to ViewDataBinding. The concrete subclass passes the
 * views to the protected constructor, in alphabetical field order.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.pdp.template.game.GameSkuHeaderView;
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class PDPGameSkuFragmentBindingV2 extends ViewDataBinding {
  /**
   * The app bar is one of the eight views found by id; all eight fields are final and set only in
   * the constructor.
   */
  @NonNull
  public final AppBarLayout appBarGame;

  @NonNull
  public final SmartRefreshLayout gameTemplateRefresh;

  @NonNull
  public final MagicIndicator indicatorGameTabs;

  @NonNull
  public final GameSkuHeaderView layoutGameHeader;

  @NonNull
  public final CoordinatorLayout layoutGameTemplateContainer;

  @NonNull
  public final RelativeLayout layoutTemplateRoot;

  @NonNull
  public final ProductDetailBottomBar pdpGameBottomBar;

  @NonNull
  public final ViewPager2 vpGameTabPager;

  /**
   * Eight views arrive in field order, from appBarGame to vpGameTabPager; a subclass that passes
   * them in another order would cast the wrong views.
   */
  protected PDPGameSkuFragmentBindingV2(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarGame, SmartRefreshLayout gameTemplateRefresh,
      MagicIndicator indicatorGameTabs, GameSkuHeaderView layoutGameHeader,
      CoordinatorLayout layoutGameTemplateContainer, RelativeLayout layoutTemplateRoot,
      ProductDetailBottomBar pdpGameBottomBar, ViewPager2 vpGameTabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarGame = appBarGame;
    this.gameTemplateRefresh = gameTemplateRefresh;
    this.indicatorGameTabs = indicatorGameTabs;
    this.layoutGameHeader = layoutGameHeader;
    this.layoutGameTemplateContainer = layoutGameTemplateContainer;
    this.layoutTemplateRoot = layoutTemplateRoot;
    this.pdpGameBottomBar = pdpGameBottomBar;
    this.vpGameTabPager = vpGameTabPager;
  }

  @NonNull
  public static PDPGameSkuFragmentBindingV2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves DataBindingUtil's current default component and passes it on, so the default
    // applies to this layout too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PDPGameSkuFragmentBindingV2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the page, and attachToRoot decides whether the page is added
    // to root at once.
    return ViewDataBinding.<PDPGameSkuFragmentBindingV2>inflateInternal(inflater, R.layout.fragment_pdp_game_v2, root, attachToRoot, component);
  }

  @NonNull
  public static PDPGameSkuFragmentBindingV2 inflate(@NonNull LayoutInflater inflater) {
    // Delegates without a parent; the Object overload below leaves the page detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PDPGameSkuFragmentBindingV2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated page has no parent layout params and is not
    // attached.
    return ViewDataBinding.<PDPGameSkuFragmentBindingV2>inflateInternal(inflater, R.layout.fragment_pdp_game_v2, null, false, component);
  }

  public static PDPGameSkuFragmentBindingV2 bind(@NonNull View view) {
    // Uses the default component, the same as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PDPGameSkuFragmentBindingV2 bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_pdp_game_v2, the layout id the base bind
    // resolves.
    return (PDPGameSkuFragmentBindingV2)bind(component, view, R.layout.fragment_pdp_game_v2);
  }
}
