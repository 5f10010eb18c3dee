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
 * Binding of layout fragment_search_result_sku_typed: one field per view with an id, as the code uses them.
 */
public abstract class SearchResultSkuTypedBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor. Its position must match the
   * constructor parameters and the id indexes in the Impl class.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar resultGameToolBar;

  @NonNull
  public final android.widget.FrameLayout resultGameToolBarBottomExtContainer;

  @NonNull
  public final android.widget.TextView resultSkuCountInfo;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout resultSkuRefreshRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultSkuRv;

  @NonNull
  public final com.priritia.sonkwoandroid.search.kit.SearchResultEmptyTipView searchResultEmptyTipView;

  /**
   * _localFieldCount counts observable fields. The Impl passes 0 because this layout observes
   * none.
   */
  protected SearchResultSkuTypedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.mall.v2.MallGamePLPToolBar resultGameToolBar,
      android.widget.FrameLayout resultGameToolBarBottomExtContainer,
      android.widget.TextView resultSkuCountInfo,
      com.scwang.smartrefresh.layout.SmartRefreshLayout resultSkuRefreshRoot,
      androidx.recyclerview.widget.RecyclerView resultSkuRv,
      com.priritia.sonkwoandroid.search.kit.SearchResultEmptyTipView searchResultEmptyTipView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultGameToolBar = resultGameToolBar;
    this.resultGameToolBarBottomExtContainer = resultGameToolBarBottomExtContainer;
    this.resultSkuCountInfo = resultSkuCountInfo;
    this.resultSkuRefreshRoot = resultSkuRefreshRoot;
    this.resultSkuRv = resultSkuRv;
    this.searchResultEmptyTipView = searchResultEmptyTipView;
  }

  @NonNull
  public static SearchResultSkuTypedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload delegates with the default component. With attachToRoot true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultSkuTypedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultSkuTypedBinding>inflateInternal(inflater, R.layout.fragment_search_result_sku_typed, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultSkuTypedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultSkuTypedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is returned detached and without layout params from a
    // container.
    return ViewDataBinding.<SearchResultSkuTypedBinding>inflateInternal(inflater, R.layout.fragment_search_result_sku_typed, null, false, component);
  }

  public static SearchResultSkuTypedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultSkuTypedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of fragment_search_result_sku_typed.
    return (SearchResultSkuTypedBinding)bind(component, view, R.layout.fragment_search_result_sku_typed);
  }
}
