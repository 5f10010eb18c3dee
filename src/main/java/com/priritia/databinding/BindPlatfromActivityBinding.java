/*
 * Holds typed, final references to the views of the bind_platfrom_activity layout and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each inflate or bind overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the matching overload that takes one.
 * Those overloads call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id.
 * The constructor is protected, so instances come from a subclass that locates the views and hands
 * them in, and the fields never change afterwards.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

/**
 * Abstract so callers depend on the view fields and factories while a subclass supplies the lookup
 * of views and the binding logic.
 */
public abstract class BindPlatfromActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView accountEvaluate;

  @NonNull
  public final TextView bindEpicNow;

  @NonNull
  public final TextView bindNow;

  @NonNull
  public final ConstraintLayout bindPlatformLayout;

  @NonNull
  public final TextView bindSteamSyncData;

  @NonNull
  public final ConstraintLayout clOpenTip;

  @NonNull
  public final ConstraintLayout dontBindLayout;

  @NonNull
  public final ConstraintLayout dontPublicLayout;

  @NonNull
  public final ConstraintLayout epicBind;

  @NonNull
  public final TextView epicId;

  @NonNull
  public final ConstraintLayout epicNotBind;

  @NonNull
  public final ConstraintLayout epicTab;

  @NonNull
  public final TextView epicUnbind;

  @NonNull
  public final TextView gameAmount;

  @NonNull
  public final RecyclerView gameInfoRcv;

  @NonNull
  public final TextView gameTime;

  @NonNull
  public final ConstraintLayout hadDataLayout;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView openedRefresh;

  @NonNull
  public final RecyclerView platformRcv;

  @NonNull
  public final TextView platformUserData;

  @NonNull
  public final TextView refresh;

  @NonNull
  public final ImageView refreshImg;

  @NonNull
  public final LinearLayoutCompat refreshImgLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView steamIdTv;

  @NonNull
  public final ConstraintLayout steamTab;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView unbind;

  @NonNull
  public final TextView unpublicGameData;

  /**
   * Takes the root view, the count of locally observed fields, and one argument per view in the
   * same alphabetical order as the fields; passing two views of the same type in swapped positions
   * would compile and wire the wrong view to a field.
   */
  protected BindPlatfromActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountEvaluate, TextView bindEpicNow, TextView bindNow,
      ConstraintLayout bindPlatformLayout, TextView bindSteamSyncData,
      ConstraintLayout clOpenTip, ConstraintLayout dontBindLayout,
      ConstraintLayout dontPublicLayout, ConstraintLayout epicBind, TextView epicId,
      ConstraintLayout epicNotBind, ConstraintLayout epicTab, TextView epicUnbind,
      TextView gameAmount, RecyclerView gameInfoRcv, TextView gameTime,
      ConstraintLayout hadDataLayout, TextView open, TextView openedRefresh,
      RecyclerView platformRcv, TextView platformUserData, TextView refresh, ImageView refreshImg,
      LinearLayoutCompat refreshImgLayout, SmartRefreshLayout refreshLayout, TextView steamIdTv,
      ConstraintLayout steamTab, AppTitleBar titleBar, TextView unbind, TextView unpublicGameData) {
    // The superclass must be set up with the component, root and observed-field count before the
    // view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountEvaluate = accountEvaluate;
    this.bindEpicNow = bindEpicNow;
    this.bindNow = bindNow;
    this.bindPlatformLayout = bindPlatformLayout;
    this.bindSteamSyncData = bindSteamSyncData;
    this.clOpenTip = clOpenTip;
    this.dontBindLayout = dontBindLayout;
    this.dontPublicLayout = dontPublicLayout;
    this.epicBind = epicBind;
    this.epicId = epicId;
    this.epicNotBind = epicNotBind;
    this.epicTab = epicTab;
    this.epicUnbind = epicUnbind;
    this.gameAmount = gameAmount;
    this.gameInfoRcv = gameInfoRcv;
    this.gameTime = gameTime;
    this.hadDataLayout = hadDataLayout;
    this.open = open;
    this.openedRefresh = openedRefresh;
    this.platformRcv = platformRcv;
    this.platformUserData = platformUserData;
    this.refresh = refresh;
    this.refreshImg = refreshImg;
    this.refreshImgLayout = refreshImgLayout;
    this.refreshLayout = refreshLayout;
    this.steamIdTv = steamIdTv;
    this.steamTab = steamTab;
    this.titleBar = titleBar;
    this.unbind = unbind;
    this.unpublicGameData = unpublicGameData;
  }

  /**
   * With attachToRoot true the inflated hierarchy is added to root; with false, root only supplies
   * layout parameters, and root may be null.
   */
  @NonNull
  public static BindPlatfromActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This is the explicit-component path: inflateInternal inflates R.layout.bind_platfrom_activity
   * and returns the binding created for it, typed by the generic argument.
   */
  @NonNull
  @Deprecated
  public static BindPlatfromActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BindPlatfromActivityBinding>inflateInternal(inflater, R.layout.bind_platfrom_activity, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the new root view gets no layout parameters from a container
   * until the caller adds it somewhere.
   */
  @NonNull
  public static BindPlatfromActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BindPlatfromActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here gives the single-argument overload its meaning: no parent and no
    // attachment.
    return ViewDataBinding.<BindPlatfromActivityBinding>inflateInternal(inflater, R.layout.bind_platfrom_activity, null, false, component);
  }

  /**
   * For a view tree that is already inflated; the view is expected to be the root of this layout.
   */
  public static BindPlatfromActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BindPlatfromActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the superclass method returns a general ViewDataBinding for any
    // layout id.
    return (BindPlatfromActivityBinding)bind(component, view, R.layout.bind_platfrom_activity);
  }
}
