/*
 * Exposes six views of the fragment_pdp_game layout as public final fields. They are a
 * RelativeLayout root, a SmartRefreshLayout, a RecyclerView, a TabLayout, the product bottom bar
 * and a collapsible sort-option container. Static factories either inflate that layout or bind an
 * existing view from it. The overloads without a component parameter supply DataBindingUtil's
 * default component, and the overloads that take an Object pass the fixed layout id to
 * ViewDataBinding. The concrete subclass finds the views and passes them to the protected
 * constructor in the parameter order shown, which is alphabetical by field name rather than the
 * order of the views in the layout.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;
import com.priritia.sonkwoandroid.kit.SimpleAnimatedCollapseContainer;
import com.priritia.sonkwoandroid.pdp.ui.bottom.ProductDetailBottomBar;

public abstract class PDPGameSkuFragmentBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout gamePageRefresh;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final ProductDetailBottomBar pdpGameBottomBar;

  @NonNull
  public final TabLayout pdpGameTabLayout;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SimpleAnimatedCollapseContainer selectSortingOptionWrapper;

  /**
   * Each argument is stored as given; the subclass must pass the views in this parameter order, or
   * a field receives the wrong view and the subclass's cast fails first.
   */
  protected PDPGameSkuFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout gamePageRefresh, RelativeLayout layoutContent,
      ProductDetailBottomBar pdpGameBottomBar, TabLayout pdpGameTabLayout, RecyclerView rcv,
      SimpleAnimatedCollapseContainer selectSortingOptionWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gamePageRefresh = gamePageRefresh;
    this.layoutContent = layoutContent;
    this.pdpGameBottomBar = pdpGameBottomBar;
    this.pdpGameTabLayout = pdpGameTabLayout;
    this.rcv = rcv;
    this.selectSortingOptionWrapper = selectSortingOptionWrapper;
  }

  @NonNull
  public static PDPGameSkuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves DataBindingUtil's current default component and passes it through, so all factories
    // of this class share one default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PDPGameSkuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the page, and attachToRoot decides whether the page is also
    // added to root now.
    return ViewDataBinding.<PDPGameSkuFragmentBinding>inflateInternal(inflater, R.layout.fragment_pdp_game, root, attachToRoot, component);
  }

  @NonNull
  public static PDPGameSkuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PDPGameSkuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the page is returned detached and the caller must
    // attach it.
    return ViewDataBinding.<PDPGameSkuFragmentBinding>inflateInternal(inflater, R.layout.fragment_pdp_game, null, false, component);
  }

  public static PDPGameSkuFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PDPGameSkuFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_pdp_game; the base bind resolves the
    // binding by that layout id.
    return (PDPGameSkuFragmentBinding)bind(component, view, R.layout.fragment_pdp_game);
  }
}
