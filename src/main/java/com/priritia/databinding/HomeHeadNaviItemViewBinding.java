/*
 * Declares three views and a bindable NaviAppBean for R.layout.home_head_navi_item_view, and
 * leaves the bean setter to a concrete subclass. The inflate factories call
 * ViewDataBinding.inflateInternal with that layout id, and the bind factories wrap an existing
 * view of the same layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.home.bean.NaviAppBean;

public abstract class HomeHeadNaviItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView customOneImg;

  @NonNull
  public final TextView customOneItem;

  @NonNull
  public final ConstraintLayout customOneLayout;

  /**
   * Read by layout expressions through getNaviBean; null until setNaviBean is called.
   */
  @Bindable
  protected NaviAppBean mNaviBean;

  /**
   * Views arrive already cast by the subclass; _localFieldCount is the number of observable fields
   * the base class tracks.
   */
  protected HomeHeadNaviItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView customOneImg, TextView customOneItem, ConstraintLayout customOneLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customOneImg = customOneImg;
    this.customOneItem = customOneItem;
    this.customOneLayout = customOneLayout;
  }

  @NonNull
  public static HomeHeadNaviItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeadNaviItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<HomeHeadNaviItemViewBinding>inflateInternal(inflater, R.layout.home_head_navi_item_view, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHeadNaviItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeadNaviItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root view gets no container layout parameters.
    return ViewDataBinding.<HomeHeadNaviItemViewBinding>inflateInternal(inflater, R.layout.home_head_navi_item_view, null, false, component);
  }

  @NonNull
  public static HomeHeadNaviItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHeadNaviItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to come from home_head_navi_item_view.
    return (HomeHeadNaviItemViewBinding)bind(component, view, R.layout.home_head_navi_item_view);
  }

  @Nullable
  public NaviAppBean getNaviBean() {
    return mNaviBean;
  }

  /**
   * Each concrete subclass supplies the body, which decides whether setting the bean also requests
   * a rebind.
   */
  public abstract void setNaviBean(@Nullable NaviAppBean naviBean);
}
