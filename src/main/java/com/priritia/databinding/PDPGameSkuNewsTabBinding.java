/*
 * Wraps the fragment_pdp_game_tab_news layout, exposing its FrameLayout root and its RecyclerView
 * as public final fields. Static inflate and bind factories supply DataBindingUtil's default
 * component when none is given. They then delegate to overloads that pass this layout id to
 * ViewDataBinding, which creates the concrete binding. That binding fills both fields through the
 * protected constructor.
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

public abstract class PDPGameSkuNewsTabBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutGameSkuNewsPage;

  @NonNull
  public final RecyclerView rvGameSkuNewsPage;

  /**
   * Receives the views already located by the concrete subclass; layoutGameSkuNewsPage is the
   * layout's root.
   */
  protected PDPGameSkuNewsTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutGameSkuNewsPage, RecyclerView rvGameSkuNewsPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutGameSkuNewsPage = layoutGameSkuNewsPage;
    this.rvGameSkuNewsPage = rvGameSkuNewsPage;
  }

  @NonNull
  public static PDPGameSkuNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's current default component, keeping this factory consistent with the
    // other overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PDPGameSkuNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives the news page its layout params, and attachToRoot decides whether the page is
    // added to root as well.
    return ViewDataBinding.<PDPGameSkuNewsTabBinding>inflateInternal(inflater, R.layout.fragment_pdp_game_tab_news, root, attachToRoot, component);
  }

  @NonNull
  public static PDPGameSkuNewsTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static PDPGameSkuNewsTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and false, so the page is returned detached for the caller to
    // place.
    return ViewDataBinding.<PDPGameSkuNewsTabBinding>inflateInternal(inflater, R.layout.fragment_pdp_game_tab_news, null, false, component);
  }

  public static PDPGameSkuNewsTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static PDPGameSkuNewsTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves a binding for fragment_pdp_game_tab_news, and the cast assumes the
    // view was built from that layout.
    return (PDPGameSkuNewsTabBinding)bind(component, view, R.layout.fragment_pdp_game_tab_news);
  }
}
