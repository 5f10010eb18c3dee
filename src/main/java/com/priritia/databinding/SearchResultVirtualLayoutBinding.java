/*
 * Keeps typed references to the eight views of the search_result_virtual_layout layout and offers
 * static factories that produce such a binding. The inflate overloads create the view tree from
 * that layout, and the bind overloads wrap a view that already holds it. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to their component-taking twins,
 * so every path ends in inflateInternal or bind with R.layout.search_result_virtual_layout. The
 * view fields are final and set once by the protected constructor, which the Impl subclass calls
 * after it has found each view.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;

public abstract class SearchResultVirtualLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gameResultRcv;

  @NonNull
  public final RecyclerView gameSellWellRcv;

  @NonNull
  public final TextView hotGameTv;

  @NonNull
  public final TextView noResult;

  @NonNull
  public final SmartRefreshLayout resultRefreshLayout;

  @NonNull
  public final LinearLayoutCompat sellWellLayout;

  @NonNull
  public final SmartRefreshLayout sellWellRefreshLayout;

  @NonNull
  public final TextView tvResultNum;

  /**
   * Each view argument is stored unchanged in the field of the same name, so callers must keep
   * this exact parameter order. Several parameters share a type, such as the two RecyclerViews and
   * three TextViews, so a swap would still compile but wire the wrong view. _localFieldCount goes
   * to the base class as the number of observable fields to track.
   */
  protected SearchResultVirtualLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView gameResultRcv, RecyclerView gameSellWellRcv, TextView hotGameTv, TextView noResult,
      SmartRefreshLayout resultRefreshLayout, LinearLayoutCompat sellWellLayout,
      SmartRefreshLayout sellWellRefreshLayout, TextView tvResultNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameResultRcv = gameResultRcv;
    this.gameSellWellRcv = gameSellWellRcv;
    this.hotGameTv = hotGameTv;
    this.noResult = noResult;
    this.resultRefreshLayout = resultRefreshLayout;
    this.sellWellLayout = sellWellLayout;
    this.sellWellRefreshLayout = sellWellRefreshLayout;
    this.tvResultNum = tvResultNum;
  }

  /**
   * As with LayoutInflater, root supplies layout params for the new root view, and attachToRoot
   * decides whether that view is also added to root.
   */
  @NonNull
  public static SearchResultVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchResultVirtualLayoutBinding>inflateInternal(inflater, R.layout.search_result_virtual_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root view has no parent
   * layout params and is not attached anywhere.
   */
  @NonNull
  public static SearchResultVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchResultVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchResultVirtualLayoutBinding>inflateInternal(inflater, R.layout.search_result_virtual_layout, null, false, component);
  }

  /**
   * The view passed in must already be the root of this layout; nothing is inflated here.
   */
  public static SearchResultVirtualLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchResultVirtualLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SearchResultVirtualLayoutBinding)bind(component, view, R.layout.search_result_virtual_layout);
  }
}
