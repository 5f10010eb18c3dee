/*
 * Gives typed, final, non-null access to the views of activity_wish, including a
 * SmartRefreshLayout, a RecyclerView and a custom AppTitleBar. It offers static factories that
 * either inflate the layout or bind an existing view built from it. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the overloads that take one, and those send the
 * layout id to ViewDataBinding.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ActivityWishBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clNotice;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView openLow;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final TextView tip;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvGoToShop;

  @NonNull
  public final RecyclerView wishList;

  /**
   * Records the component, root and local field count in ViewDataBinding first, then stores each
   * view. The parameters are in alphabetical field order, so a subclass must supply views in that
   * same order.
   */
  protected ActivityWishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBottom, ConstraintLayout clDelete, ConstraintLayout clNotice,
      ConstraintLayout emptyLayout, ImageView ivCheck, ImageView ivEmpty, ImageView openLow,
      SmartRefreshLayout refreshLayout, RelativeLayout rlData, TextView tip, AppTitleBar titleBar,
      TextView tvDelete, TextView tvGoToShop, RecyclerView wishList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBottom = clBottom;
    this.clDelete = clDelete;
    this.clNotice = clNotice;
    this.emptyLayout = emptyLayout;
    this.ivCheck = ivCheck;
    this.ivEmpty = ivEmpty;
    this.openLow = openLow;
    this.refreshLayout = refreshLayout;
    this.rlData = rlData;
    this.tip = tip;
    this.titleBar = titleBar;
    this.tvDelete = tvDelete;
    this.tvGoToShop = tvGoToShop;
    this.wishList = wishList;
  }

  /**
   * Attaches the inflated tree to root only when attachToRoot is true; otherwise root only
   * provides layout parameters. Delegates with the default component.
   */
  @NonNull
  public static ActivityWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands R.layout.activity_wish to inflateInternal, which returns the binding as this type
   * through the explicit type argument.
   */
  @Deprecated
  @NonNull
  public static ActivityWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWishBinding>inflateInternal(inflater, R.layout.activity_wish, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent by delegating below, where root is null and attachToRoot is false.
   */
  @NonNull
  public static ActivityWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWishBinding>inflateInternal(inflater, R.layout.activity_wish, null, false, component);
  }

  /**
   * Wraps views that are already inflated, using the default component.
   */
  public static ActivityWishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the ViewDataBinding returned by the static bind for this layout id to this type.
   */
  @Deprecated
  public static ActivityWishBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWishBinding)bind(component, view, R.layout.activity_wish);
  }
}
