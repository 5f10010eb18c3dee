/*
 * Exposes typed, non-null references to the id-bearing views of the mine_new_login_fragment
 * layout, so callers reach views through fields instead of findViewById. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in
 * ViewDataBinding.bind, with R.layout.mine_new_login_fragment; the base class uses that layout id
 * to build the matching binding. The non-deprecated overloads only fill in DataBindingUtil's
 * default component. The fields are final and assigned once in the protected constructor, so an
 * instance stays tied to the one view tree it was built from.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;

/**
 * Abstract, so an instance exists only through a subclass that supplies the located views; callers
 * get one from the static factories below.
 */
public abstract class MineNewLoginFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView bindEpicNow;

  @NonNull
  public final ConstraintLayout clEpicBind;

  @NonNull
  public final ConstraintLayout clEpicNotBind;

  @NonNull
  public final ConstraintLayout clMineLoginGroup;

  @NonNull
  public final FrameLayout clNowSelectTab;

  @NonNull
  public final ConstraintLayout clSteamBind;

  @NonNull
  public final ConstraintLayout clSteamNotBind;

  @NonNull
  public final ConstraintLayout clSteamNotOpen;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView epicDetail;

  @NonNull
  public final FrameLayout epicSelectLayout;

  @NonNull
  public final TextView expTv;

  @NonNull
  public final FrameLayout flCheck;

  @NonNull
  public final TextView free;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final LinearLayoutCompat llCommunity;

  @NonNull
  public final LinearLayout llEpicSelect;

  @NonNull
  public final LinearLayout llMineData;

  @NonNull
  public final LinearLayout llSteamSelect;

  @NonNull
  public final LinearLayoutCompat llUsually;

  @NonNull
  public final ImageView mineBannerImg;

  @NonNull
  public final RecyclerView mineCommunityRcv;

  @NonNull
  public final TextView mineCommunityTv;

  @NonNull
  public final TextView mineMainTv;

  @NonNull
  public final RecyclerView mineOwnerRcv;

  @NonNull
  public final NestedScrollView nested;

  /**
   * SmartRefreshLayout comes from the com.scwang.smartrefresh library rather than the platform, so
   * that library must be on the classpath for this class to load.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView steamGameEvaluate;

  @NonNull
  public final TextView steamGameNum;

  @NonNull
  public final TextView steamGameTime;

  @NonNull
  public final FrameLayout steamSelectLayout;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvEpicId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvRefreshSteam;

  @NonNull
  public final TextView tvSteamDetail;

  @NonNull
  public final TextView tvSteamId;

  @NonNull
  public final TextView tvSteamToBind;

  @NonNull
  public final TextView tvSteamToOpen;

  @NonNull
  public final ImageView userHeader;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RecyclerView usuallyRcy;

  @NonNull
  public final TextView usuallyTxt;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final ConstraintLayout view2;

  /**
   * Views after _localFieldCount are positional and follow the alphabetical order of the field
   * names. Many neighbours share a type (ten ConstraintLayout slots, many TextView slots), so a
   * swapped argument would still compile but wire the wrong view to the field.
   */
  protected MineNewLoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, TextView bindEpicNow, ConstraintLayout clEpicBind,
      ConstraintLayout clEpicNotBind, ConstraintLayout clMineLoginGroup,
      FrameLayout clNowSelectTab, ConstraintLayout clSteamBind, ConstraintLayout clSteamNotBind,
      ConstraintLayout clSteamNotOpen, ConstraintLayout clTitle, ConstraintLayout clUser,
      CoordinatorLayout coordinator, TextView epicDetail, FrameLayout epicSelectLayout,
      TextView expTv, FrameLayout flCheck, TextView free, ImageView image, ImageView image2,
      ImageView imgBack, ImageView ivRefresh, LinearLayoutCompat llCommunity,
      LinearLayout llEpicSelect, LinearLayout llMineData, LinearLayout llSteamSelect,
      LinearLayoutCompat llUsually, ImageView mineBannerImg, RecyclerView mineCommunityRcv,
      TextView mineCommunityTv, TextView mineMainTv, RecyclerView mineOwnerRcv,
      NestedScrollView nested, SmartRefreshLayout refreshLayout, TextView steamGameEvaluate,
      TextView steamGameNum, TextView steamGameTime, FrameLayout steamSelectLayout,
      CollapsingToolbarLayout toolbarLayout, Toolbar toolbarView, TextView tv, TextView tvEpicId,
      TextView tvName, TextView tvName2, TextView tvRefreshSteam, TextView tvSteamDetail,
      TextView tvSteamId, TextView tvSteamToBind, TextView tvSteamToOpen, ImageView userHeader,
      TextView userName, RecyclerView usuallyRcy, TextView usuallyTxt, ConstraintLayout view,
      ConstraintLayout view2) {
    // _localFieldCount is the number of observable slots the base class sets up for change
    // listeners; the subclass passes 0 here.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.bindEpicNow = bindEpicNow;
    this.clEpicBind = clEpicBind;
    this.clEpicNotBind = clEpicNotBind;
    this.clMineLoginGroup = clMineLoginGroup;
    this.clNowSelectTab = clNowSelectTab;
    this.clSteamBind = clSteamBind;
    this.clSteamNotBind = clSteamNotBind;
    this.clSteamNotOpen = clSteamNotOpen;
    this.clTitle = clTitle;
    this.clUser = clUser;
    this.coordinator = coordinator;
    this.epicDetail = epicDetail;
    this.epicSelectLayout = epicSelectLayout;
    this.expTv = expTv;
    this.flCheck = flCheck;
    this.free = free;
    this.image = image;
    this.image2 = image2;
    this.imgBack = imgBack;
    this.ivRefresh = ivRefresh;
    this.llCommunity = llCommunity;
    this.llEpicSelect = llEpicSelect;
    this.llMineData = llMineData;
    this.llSteamSelect = llSteamSelect;
    this.llUsually = llUsually;
    this.mineBannerImg = mineBannerImg;
    this.mineCommunityRcv = mineCommunityRcv;
    this.mineCommunityTv = mineCommunityTv;
    this.mineMainTv = mineMainTv;
    this.mineOwnerRcv = mineOwnerRcv;
    this.nested = nested;
    this.refreshLayout = refreshLayout;
    this.steamGameEvaluate = steamGameEvaluate;
    this.steamGameNum = steamGameNum;
    this.steamGameTime = steamGameTime;
    this.steamSelectLayout = steamSelectLayout;
    this.toolbarLayout = toolbarLayout;
    this.toolbarView = toolbarView;
    this.tv = tv;
    this.tvEpicId = tvEpicId;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvRefreshSteam = tvRefreshSteam;
    this.tvSteamDetail = tvSteamDetail;
    this.tvSteamId = tvSteamId;
    this.tvSteamToBind = tvSteamToBind;
    this.tvSteamToOpen = tvSteamToOpen;
    this.userHeader = userHeader;
    this.userName = userName;
    this.usuallyRcy = usuallyRcy;
    this.usuallyTxt = usuallyTxt;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Uses the process-wide default component. With attachToRoot true the inflated tree is added to
   * root; with false, root only supplies layout params for the top view.
   */
  @NonNull
  public static MineNewLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads with a parent end here, passing R.layout.mine_new_login_fragment, which
   * is the only link between this class and its layout file.
   */
  @NonNull
  @Deprecated
  public static MineNewLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MineNewLoginFragmentBinding>inflateInternal(inflater, R.layout.mine_new_login_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned root view is not attached and gets no parent-derived
   * layout params; the caller must add it somewhere.
   */
  @NonNull
  public static MineNewLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MineNewLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false matches the single-argument overload above.
    return ViewDataBinding.<MineNewLoginFragmentBinding>inflateInternal(inflater, R.layout.mine_new_login_fragment, null, false, component);
  }

  /**
   * For a tree that was already inflated elsewhere, for example by a fragment's own inflater call.
   * The view must be the root of a mine_new_login_fragment tree, because the layout id passed
   * below selects which binding is built.
   */
  public static MineNewLoginFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MineNewLoginFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, and this cast narrows the result to this type.
    return (MineNewLoginFragmentBinding)bind(component, view, R.layout.mine_new_login_fragment);
  }
}
