package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnotro.common.view.ShimmerLayout;
import com.priritia.R;

/**
 * Binding for obnotro_rank_fragment_layout, with the refresh wrapper, the list and the loading
 * placeholder.
 */
public abstract class ObnotroRankFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView gameCommonRcv;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * The argument order must match the casts in the generated subclass.
   */
  protected ObnotroRankFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView gameCommonRcv, SmartRefreshLayout refreshLayout,
      ShimmerLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameCommonRcv = gameCommonRcv;
    this.refreshLayout = refreshLayout;
    this.shimmerLayout = shimmerLayout;
  }

  /**
   * Uses the default binding component.
   */
  @NonNull
  public static ObnotroRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObnotroRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters.
    return ViewDataBinding.<ObnotroRankFragmentLayoutBinding>inflateInternal(inflater, R.layout.obnotro_rank_fragment_layout, root, attachToRoot, component);
  }

  /**
   * No parent, so layout parameters on the root element are dropped.
   */
  @NonNull
  public static ObnotroRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObnotroRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ObnotroRankFragmentLayoutBinding>inflateInternal(inflater, R.layout.obnotro_rank_fragment_layout, null, false, component);
  }

  /**
   * The view must be the root of a obnotro_rank_fragment_layout layout.
   */
  public static ObnotroRankFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ObnotroRankFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ObnotroRankFragmentLayoutBinding)bind(component, view, R.layout.obnotro_rank_fragment_layout);
  }
}
