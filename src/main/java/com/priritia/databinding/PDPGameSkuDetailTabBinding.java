/*
 * Wraps the fragment_pdp_game_tab_detail layout, exposing its FrameLayout root and its
 * RecyclerView as public final fields. It offers static inflate and bind factories for that
 * layout. The overloads without a component parameter look up DataBindingUtil's default component
 * and delegate to the deprecated overloads that take an Object. Those overloads pass the layout id
 * to ViewDataBinding, which creates the concrete binding. The concrete subclass then passes both
 * views into the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;

public abstract class PDPGameSkuDetailTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutGameSkuDetailPage;

  @NonNull
  public final RecyclerView rvGameSkuDetailPage;

  /**
   * Stores the views the concrete subclass located; layoutGameSkuDetailPage is the layout's root
   * view, not a nested container.
   */
  protected PDPGameSkuDetailTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutGameSkuDetailPage, RecyclerView rvGameSkuDetailPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGameSkuDetailPage = layoutGameSkuDetailPage;
    this.rvGameSkuDetailPage = rvGameSkuDetailPage;
  }

  @NonNull
  public static PDPGameSkuDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's current default component, so the default set for the
    // process applies here too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PDPGameSkuDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params for the inflated page, and attachToRoot decides whether the page
    // is also added to root immediately.
    return ViewDataBinding.<PDPGameSkuDetailTabBinding>inflateInternal(inflater, R.layout.fragment_pdp_game_tab_detail, root, attachToRoot, component);
  }

  @NonNull
  public static PDPGameSkuDetailTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same delegation without a parent; see the Object overload below for how the view is left.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PDPGameSkuDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the page comes back detached and has no layout params from
    // a container.
    return ViewDataBinding.<PDPGameSkuDetailTabBinding>inflateInternal(inflater, R.layout.fragment_pdp_game_tab_detail, null, false, component);
  }

  public static PDPGameSkuDetailTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PDPGameSkuDetailTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for fragment_pdp_game_tab_detail, and the cast assumes the
    // view came from that layout.
    return (PDPGameSkuDetailTabBinding)bind(component, view, R.layout.fragment_pdp_game_tab_detail);
  }
}
