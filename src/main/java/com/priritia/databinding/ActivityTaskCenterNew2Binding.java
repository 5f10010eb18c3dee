/*
 * Exposes the views of the activity_task_center_new2 layout as final, non-null fields and supplies
 * static factories that either inflate that layout or wrap a view tree already inflated from it.
 * Each overload without a component argument forwards to its twin with
 * DataBindingUtil.getDefaultComponent(). Those twins hand the layout id to ViewDataBinding, which
 * returns a binding typed as this class. The protected constructor takes views that a subclass has
 * already looked up and only stores them.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;

/**
 * Left abstract because ViewDataBinding's binding hooks, such as executeBindings, are implemented
 * by a subclass, while callers hold this type and read its view fields.
 */
public abstract class ActivityTaskCenterNew2Binding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout appBar;

  @NonNull
  public final FrameLayout framlayout;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final ImageButton imgLeft;

  @NonNull
  public final ImageButton imgLeft2;

  @NonNull
  public final ImageView ivLevel;

  @NonNull
  public final ImageView ivScore;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final TextView levelHigh;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final TextView levelLow;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final ImageView mIv;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView scoreDesc;

  @NonNull
  public final TextView scoreDesc1;

  @NonNull
  public final ConstraintLayout scoreLayout;

  @NonNull
  public final TextView scoreTv;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTitleCenter;

  @NonNull
  public final TextView tvTitleCenter2;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final ConstraintLayout view2;

  /**
   * The super call records the binding component, root view and local field count before any view
   * is stored. The view parameters follow the alphabetical field order, so a subclass must pass
   * each view in exactly that position or a field will hold the wrong view.
   */
  protected ActivityTaskCenterNew2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout appBar, FrameLayout framlayout, ImageView headImg, ImageButton imgLeft,
      ImageButton imgLeft2, ImageView ivLevel, ImageView ivScore, RelativeLayout layoutInfo,
      TextView levelHigh, ConstraintLayout levelLayout, TextView levelLow, TextView levelTv,
      ImageView mIv, NestedScrollView nested, ProgressBar progress, RecyclerView rcv,
      SmartRefreshLayout refresh, TextView scoreDesc, TextView scoreDesc1,
      ConstraintLayout scoreLayout, TextView scoreTv, Toolbar toolbarView, TextView tvLevel,
      TextView tvScore, TextView tvTitleCenter, TextView tvTitleCenter2, TextView userName,
      ConstraintLayout view, ConstraintLayout view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.framlayout = framlayout;
    this.headImg = headImg;
    this.imgLeft = imgLeft;
    this.imgLeft2 = imgLeft2;
    this.ivLevel = ivLevel;
    this.ivScore = ivScore;
    this.layoutInfo = layoutInfo;
    this.levelHigh = levelHigh;
    this.levelLayout = levelLayout;
    this.levelLow = levelLow;
    this.levelTv = levelTv;
    this.mIv = mIv;
    this.nested = nested;
    this.progress = progress;
    this.rcv = rcv;
    this.refresh = refresh;
    this.scoreDesc = scoreDesc;
    this.scoreDesc1 = scoreDesc1;
    this.scoreLayout = scoreLayout;
    this.scoreTv = scoreTv;
    this.toolbarView = toolbarView;
    this.tvLevel = tvLevel;
    this.tvScore = tvScore;
    this.tvTitleCenter = tvTitleCenter;
    this.tvTitleCenter2 = tvTitleCenter2;
    this.userName = userName;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Inflates the layout using root's layout parameters and attaches it to root only when
   * attachToRoot is true. The work is done by the component overload below, which receives the
   * default component.
   */
  @NonNull
  public static ActivityTaskCenterNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes R.layout.activity_task_center_new2 to inflateInternal, and the explicit type argument
   * returns the result as this type without a cast. The component argument may be null.
   */
  @Deprecated
  @NonNull
  public static ActivityTaskCenterNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskCenterNew2Binding>inflateInternal(inflater, R.layout.activity_task_center_new2, root, attachToRoot, component);
  }

  /**
   * For inflating with no parent. It routes through the component overload below, which fixes root
   * to null and attachToRoot to false.
   */
  @NonNull
  public static ActivityTaskCenterNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTaskCenterNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTaskCenterNew2Binding>inflateInternal(inflater, R.layout.activity_task_center_new2, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one, using the default component.
   */
  public static ActivityTaskCenterNew2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls ViewDataBinding's static bind with this layout's id and casts the ViewDataBinding it
   * returns to this type.
   */
  @Deprecated
  public static ActivityTaskCenterNew2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTaskCenterNew2Binding)bind(component, view, R.layout.activity_task_center_new2);
  }
}
