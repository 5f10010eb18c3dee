/*
 * Typed binding for the logged-in mine fragment layout. It exposes 17 views: a SmartRefreshLayout,
 * two ConstraintLayout groups, four RecyclerViews, several ImageViews and TextViews, and two plain
 * Views. The static inflate and bind overloads without a component add DataBindingUtil's default
 * component. They delegate to deprecated overloads that pass R.layout.mine_login_fragment to
 * inflateInternal or bind. The generated implementation then supplies every view to the
 * constructor in field order.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;

public abstract class MineLoginFragmentBinding extends ViewDataBinding {
  /**
   * This group and mineHeaderLayout are both typed ConstraintLayout. Callers can reach their
   * children only through the other fields or by lookup.
   */
  @NonNull
  public final ConstraintLayout clMineLoginGroup;

  @NonNull
  public final TextView expTv;

  @NonNull
  public final ImageView imgBack;

  /**
   * lineView1 and lineView2 are plain Views. Only generic View operations such as visibility apply
   * without a cast.
   */
  @NonNull
  public final View lineView1;

  @NonNull
  public final View lineView2;

  @NonNull
  public final ImageView mineBannerImg;

  @NonNull
  public final RecyclerView mineCommunityRcv;

  @NonNull
  public final TextView mineCommunityTv;

  @NonNull
  public final RecyclerView mineDataRcv;

  @NonNull
  public final ConstraintLayout mineHeaderLayout;

  /**
   * Typed ImageView, matching the cast in the implementation, so TextView setters are not
   * available on this field.
   */
  @NonNull
  public final ImageView mineMainTv;

  @NonNull
  public final RecyclerView mineOwnerRcv;

  /**
   * In the implementation this is the layout root, read from bindings slot 0, so it is the same
   * view that getRoot() returns.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RecyclerView usuallyRcy;

  @NonNull
  public final TextView usuallyTxt;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout. The subclass must pass each view in this exact position. Swapping two ImageView or two
   * TextView arguments would still compile but bind the wrong views.
   */
  protected MineLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clMineLoginGroup, TextView expTv, ImageView imgBack, View lineView1,
      View lineView2, ImageView mineBannerImg, RecyclerView mineCommunityRcv,
      TextView mineCommunityTv, RecyclerView mineDataRcv, ConstraintLayout mineHeaderLayout,
      ImageView mineMainTv, RecyclerView mineOwnerRcv, SmartRefreshLayout refreshLayout,
      ImageView userHeader, TextView userName, RecyclerView usuallyRcy, TextView usuallyTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMineLoginGroup = clMineLoginGroup;
    this.expTv = expTv;
    this.imgBack = imgBack;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.mineBannerImg = mineBannerImg;
    this.mineCommunityRcv = mineCommunityRcv;
    this.mineCommunityTv = mineCommunityTv;
    this.mineDataRcv = mineDataRcv;
    this.mineHeaderLayout = mineHeaderLayout;
    this.mineMainTv = mineMainTv;
    this.mineOwnerRcv = mineOwnerRcv;
    this.refreshLayout = refreshLayout;
    this.userHeader = userHeader;
    this.userName = userName;
    this.usuallyRcy = usuallyRcy;
    this.usuallyTxt = usuallyTxt;
  }

  @NonNull
  public static MineLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // A non-null parent supplies layout params for the SmartRefreshLayout root. attachToRoot
    // decides whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineLoginFragmentBinding>inflateInternal(inflater, R.layout.mine_login_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MineLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the root comes back unattached, and the caller must add
    // getRoot() to a hierarchy.
    return ViewDataBinding.<MineLoginFragmentBinding>inflateInternal(inflater, R.layout.mine_login_fragment, null, false, component);
  }

  @NonNull
  public static MineLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MineLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a mine_login_fragment layout for the library to resolve this
    // binding type, otherwise the cast target does not match.
    return (MineLoginFragmentBinding)bind(component, view, R.layout.mine_login_fragment);
  }
}
