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
 * Binding of layout steam_rank_fragment_layout: one field per view with an id, as the code uses them.
 */
public abstract class SteamRankFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Every field is final and set once by the constructor, from the parameter of the same name.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;

  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView gameCommonRcv;

  @NonNull
  public final android.widget.ImageView hindImg;

  @NonNull
  public final android.widget.TextView hindTxt;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final com.obnotro.common.view.ShimmerLayout shimmerLayout;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat titleLayout;

  @NonNull
  public final android.widget.TextView titleOne;

  @NonNull
  public final android.widget.TextView titleThree;

  @NonNull
  public final android.widget.TextView titleTwo;

  /**
   * Only a subclass calls this, passing the views it looked up in the inflated layout.
   * _localFieldCount is the number of observed fields it tracks.
   */
  protected SteamRankFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout bottomLayout,
      android.widget.ImageView closeImg,
      androidx.recyclerview.widget.RecyclerView gameCommonRcv,
      android.widget.ImageView hindImg,
      android.widget.TextView hindTxt,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      com.obnotro.common.view.ShimmerLayout shimmerLayout,
      androidx.appcompat.widget.LinearLayoutCompat titleLayout,
      android.widget.TextView titleOne,
      android.widget.TextView titleThree,
      android.widget.TextView titleTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.closeImg = closeImg;
    this.gameCommonRcv = gameCommonRcv;
    this.hindImg = hindImg;
    this.hindTxt = hindTxt;
    this.refreshLayout = refreshLayout;
    this.shimmerLayout = shimmerLayout;
    this.titleLayout = titleLayout;
    this.titleOne = titleOne;
    this.titleThree = titleThree;
    this.titleTwo = titleTwo;
  }

  /**
   * This uses the default binding component. With attachToRoot false, root only supplies layout
   * parameters and the view stays detached.
   */
  @NonNull
  public static SteamRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component may be null. The layout id decides which binding class inflateInternal returns.
    return ViewDataBinding.<SteamRankFragmentLayoutBinding>inflateInternal(inflater, R.layout.steam_rank_fragment_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the layout's root view gets no layout parameters from a container.
   */
  @NonNull
  public static SteamRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SteamRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SteamRankFragmentLayoutBinding>inflateInternal(inflater, R.layout.steam_rank_fragment_layout, null, false, component);
  }

  /**
   * view must be the root of an inflated steam_rank_fragment_layout, or the lookup or the cast
   * fails.
   */
  public static SteamRankFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SteamRankFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SteamRankFragmentLayoutBinding)bind(component, view, R.layout.steam_rank_fragment_layout);
  }
}
