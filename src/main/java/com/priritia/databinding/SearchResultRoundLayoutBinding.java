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
 * Binding of layout search_result_round_layout: one field per view with an id, as the code uses them.
 */
public abstract class SearchResultRoundLayoutBinding extends ViewDataBinding {
  /**
   * Unlike the game layout, this layout has no noResult view.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout resultRefreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView roundResultRcv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView roundSellWellRcv;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat sellWellLayout;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout sellWellRefreshLayout;

  @NonNull
  public final android.widget.TextView tvResultNum;

  /**
   * Six views in slot order 1 to 6. The Impl's casts must keep this order.
   */
  protected SearchResultRoundLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout resultRefreshLayout,
      androidx.recyclerview.widget.RecyclerView roundResultRcv,
      androidx.recyclerview.widget.RecyclerView roundSellWellRcv,
      androidx.appcompat.widget.LinearLayoutCompat sellWellLayout,
      com.scwang.smartrefresh.layout.SmartRefreshLayout sellWellRefreshLayout,
      android.widget.TextView tvResultNum) {
    // _localFieldCount counts observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Final and set once, so each field keeps its view for the binding's life.
    this.resultRefreshLayout = resultRefreshLayout;
    this.roundResultRcv = roundResultRcv;
    this.roundSellWellRcv = roundSellWellRcv;
    this.sellWellLayout = sellWellLayout;
    this.sellWellRefreshLayout = sellWellRefreshLayout;
    this.tvResultNum = tvResultNum;
  }

  @NonNull
  public static SearchResultRoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultRoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true also adds the view to root. False uses root only for layout params.
    return ViewDataBinding.<SearchResultRoundLayoutBinding>inflateInternal(inflater, R.layout.search_result_round_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultRoundLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultRoundLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view is detached and has no parent layout params.
    return ViewDataBinding.<SearchResultRoundLayoutBinding>inflateInternal(inflater, R.layout.search_result_round_layout, null, false, component);
  }

  public static SearchResultRoundLayoutBinding bind(@NonNull View view) {
    // view must be the root of search_result_round_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultRoundLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on lookup by this layout's id.
    return (SearchResultRoundLayoutBinding)bind(component, view, R.layout.search_result_round_layout);
  }
}
