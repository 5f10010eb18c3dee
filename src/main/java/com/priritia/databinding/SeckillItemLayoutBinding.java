/*
 * Keeps typed references to the sixteen views of the seckill_item_layout layout, among them
 * several TextViews, two ImageViews, two AspectRatioLayouts, two LinearLayoutCompats and a plain
 * divider View. Static inflate overloads build that layout, and bind overloads wrap an existing
 * root of it. Every overload without a component argument uses
 * DataBindingUtil.getDefaultComponent() and delegates to a variant that passes
 * R.layout.seckill_item_layout to the base class. The final fields are set once by the protected
 * constructor, which the Impl subclass calls with views taken from its bindings array.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.view.AspectRatioLayout;
import com.priritia.R;

public abstract class SeckillItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBgImg;

  @NonNull
  public final AspectRatioLayout layoutBgImg;

  @NonNull
  public final AspectRatioLayout layoutSecKillImg;

  @NonNull
  public final LinearLayoutCompat llLayout;

  @NonNull
  public final TextView secKillDayValue;

  @NonNull
  public final TextView secKillHourValue;

  @NonNull
  public final ImageView secKillImg;

  @NonNull
  public final TextView secKillMinValue;

  @NonNull
  public final TextView secKillSecondValue;

  @NonNull
  public final TextView secKillTitle;

  @NonNull
  public final LinearLayoutCompat timeLayout;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTimeState;

  @NonNull
  public final TextView vColon1;

  @NonNull
  public final TextView vColon2;

  @NonNull
  public final View vDividerVertical;

  /**
   * Each view is stored unchanged in its same-named field. Ten parameters are TextViews, so
   * swapping, for example, secKillMinValue and secKillSecondValue would still compile but point
   * each field at the other view; keep the order aligned with the Impl's casts. _localFieldCount
   * is passed up as the number of observable fields the base class tracks.
   */
  protected SeckillItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBgImg, AspectRatioLayout layoutBgImg, AspectRatioLayout layoutSecKillImg,
      LinearLayoutCompat llLayout, TextView secKillDayValue, TextView secKillHourValue,
      ImageView secKillImg, TextView secKillMinValue, TextView secKillSecondValue,
      TextView secKillTitle, LinearLayoutCompat timeLayout, TextView tvMore, TextView tvTimeState,
      TextView vColon1, TextView vColon2, View vDividerVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBgImg = ivBgImg;
    this.layoutBgImg = layoutBgImg;
    this.layoutSecKillImg = layoutSecKillImg;
    this.llLayout = llLayout;
    this.secKillDayValue = secKillDayValue;
    this.secKillHourValue = secKillHourValue;
    this.secKillImg = secKillImg;
    this.secKillMinValue = secKillMinValue;
    this.secKillSecondValue = secKillSecondValue;
    this.secKillTitle = secKillTitle;
    this.timeLayout = timeLayout;
    this.tvMore = tvMore;
    this.tvTimeState = tvTimeState;
    this.vColon1 = vColon1;
    this.vColon2 = vColon2;
    this.vDividerVertical = vDividerVertical;
  }

  /**
   * root supplies layout params for the new root view, and attachToRoot also adds the view to
   * root, as in LayoutInflater.inflate.
   */
  @NonNull
  public static SeckillItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeckillItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeckillItemLayoutBinding>inflateInternal(inflater, R.layout.seckill_item_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no parent layout params.
   */
  @NonNull
  public static SeckillItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeckillItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SeckillItemLayoutBinding>inflateInternal(inflater, R.layout.seckill_item_layout, null, false, component);
  }

  /**
   * The view must already be the root of a seckill_item_layout; nothing is inflated.
   */
  public static SeckillItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeckillItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SeckillItemLayoutBinding)bind(component, view, R.layout.seckill_item_layout);
  }
}
