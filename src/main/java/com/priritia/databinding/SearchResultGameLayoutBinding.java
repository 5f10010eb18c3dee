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
 * Binding of layout search_result_game_layout: one field per view with an id, as the code uses them.
 */
public abstract class SearchResultGameLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView gameResultRcv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView gameSellWellRcv;

  @NonNull
  public final android.widget.TextView noResult;

  /**
   * resultRefreshLayout and sellWellRefreshLayout are both SmartRefreshLayout and differ only by
   * id.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout resultRefreshLayout;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat sellWellLayout;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout sellWellRefreshLayout;

  @NonNull
  public final android.widget.TextView tvResultNum;

  /**
   * The Impl supplies these seven views in slot order 1 to 7. Keep its casts in step with this
   * parameter list.
   */
  protected SearchResultGameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView gameResultRcv,
      androidx.recyclerview.widget.RecyclerView gameSellWellRcv,
      android.widget.TextView noResult,
      com.scwang.smartrefresh.layout.SmartRefreshLayout resultRefreshLayout,
      androidx.appcompat.widget.LinearLayoutCompat sellWellLayout,
      com.scwang.smartrefresh.layout.SmartRefreshLayout sellWellRefreshLayout,
      android.widget.TextView tvResultNum) {
    // _localFieldCount counts observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Final fields, each set once here for the binding's life.
    this.gameResultRcv = gameResultRcv;
    this.gameSellWellRcv = gameSellWellRcv;
    this.noResult = noResult;
    this.resultRefreshLayout = resultRefreshLayout;
    this.sellWellLayout = sellWellLayout;
    this.sellWellRefreshLayout = sellWellRefreshLayout;
    this.tvResultNum = tvResultNum;
  }

  @NonNull
  public static SearchResultGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout params either way. attachToRoot decides whether the view is also added to
    // it.
    return ViewDataBinding.<SearchResultGameLayoutBinding>inflateInternal(inflater, R.layout.search_result_game_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchResultGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultGameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated without a parent, the view is detached and has no parent layout params.
    return ViewDataBinding.<SearchResultGameLayoutBinding>inflateInternal(inflater, R.layout.search_result_game_layout, null, false, component);
  }

  public static SearchResultGameLayoutBinding bind(@NonNull View view) {
    // view must be the root of search_result_game_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultGameLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by this layout's id.
    return (SearchResultGameLayoutBinding)bind(component, view, R.layout.search_result_game_layout);
  }
}
