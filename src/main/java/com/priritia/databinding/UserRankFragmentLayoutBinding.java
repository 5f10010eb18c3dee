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
 * Binding of layout user_rank_fragment_layout: one field per view with an id, as the code uses them.
 */
public abstract class UserRankFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Slot 1 (id game_common_rcv).
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView gameCommonRcv;

  /**
   * Slot 2 (id game_img).
   */
  @NonNull
  public final android.widget.ImageView gameImg;

  /**
   * Slot 3 (id game_name_tv).
   */
  @NonNull
  public final android.widget.TextView gameNameTv;

  /**
   * Slot 4 (id rank_img).
   */
  @NonNull
  public final android.widget.ImageView rankImg;

  /**
   * Slot 5 (id rank_tv).
   */
  @NonNull
  public final android.widget.TextView rankTv;

  /**
   * Slot 6 (id refresh_layout), a SmartRefreshLayout from the scwang library.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Slot 7 (id title_two).
   */
  @NonNull
  public final android.widget.TextView titleTwo;

  /**
   * Slot 8 (id amount_tv).
   */
  @NonNull
  public final android.widget.TextView amountTv;

  /**
   * Slot 9 (id title_three).
   */
  @NonNull
  public final android.widget.TextView titleThree;

  /**
   * Argument order follows the slots 1 to 9 the Impl passes, which does not match the field
   * declaration order elsewhere; five of these are TextViews, so a reordering compiles but binds
   * the wrong ones.
   */
  protected UserRankFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView gameCommonRcv,
      android.widget.ImageView gameImg,
      android.widget.TextView gameNameTv,
      android.widget.ImageView rankImg,
      android.widget.TextView rankTv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.widget.TextView titleTwo,
      android.widget.TextView amountTv,
      android.widget.TextView titleThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameCommonRcv = gameCommonRcv;
    this.gameImg = gameImg;
    this.gameNameTv = gameNameTv;
    this.rankImg = rankImg;
    this.rankTv = rankTv;
    this.refreshLayout = refreshLayout;
    this.titleTwo = titleTwo;
    this.amountTv = amountTv;
    this.titleThree = titleThree;
  }

  @NonNull
  public static UserRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The binding is returned whether or not the view is attached to root.
    return ViewDataBinding.<UserRankFragmentLayoutBinding>inflateInternal(inflater, R.layout.user_rank_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UserRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserRankFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root's layout params are not resolved.
    return ViewDataBinding.<UserRankFragmentLayoutBinding>inflateInternal(inflater, R.layout.user_rank_fragment_layout, null, false, component);
  }

  public static UserRankFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserRankFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a user_rank_fragment_layout.
    return (UserRankFragmentLayoutBinding)bind(component, view, R.layout.user_rank_fragment_layout);
  }
}
