/*
 * Gives typed access to the fourteen views of R.layout.home_fragment_recommend2 and declares no
 * bindable variables. Among them are two RecyclerViews, a SmartRefreshLayout, a ShimmerLayout, a
 * Button and the RelativeLayout root. The inflate overloads call ViewDataBinding.inflateInternal
 * with that layout id, and the bind overloads cast the result of the library's bind for the same
 * layout. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.common.view.ShimmerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.priritia.R;

public abstract class HomeFragmentRecommend2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView closeNotice;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final LinearLayoutCompat noticeLayout;

  @NonNull
  public final RecyclerView noticeRcy;

  @NonNull
  public final RecyclerView recycle;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The layout's root view; the subclass passes slot 0 of its bindings array here.
   */
  @NonNull
  public final RelativeLayout rlHomeRecommendRoot;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRefreshNotice;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  /**
   * Takes all fourteen views in field order, already cast by the subclass; _localFieldCount tells
   * the base class how many observable fields to track.
   */
  protected HomeFragmentRecommend2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeNotice, LinearLayout emptyLayout,
      LinearLayout llErrorView, LinearLayoutCompat noticeLayout, RecyclerView noticeRcy,
      RecyclerView recycle, Button refreshBtn, SmartRefreshLayout refreshLayout,
      RelativeLayout rlHomeRecommendRoot, TextView tvContent, TextView tvEmpty,
      TextView tvRefreshNotice, ImageView shareImage, ShimmerLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeNotice = closeNotice;
    this.emptyLayout = emptyLayout;
    this.llErrorView = llErrorView;
    this.noticeLayout = noticeLayout;
    this.noticeRcy = noticeRcy;
    this.recycle = recycle;
    this.refreshBtn = refreshBtn;
    this.refreshLayout = refreshLayout;
    this.rlHomeRecommendRoot = rlHomeRecommendRoot;
    this.tvContent = tvContent;
    this.tvEmpty = tvEmpty;
    this.tvRefreshNotice = tvRefreshNotice;
    this.shareImage = shareImage;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static HomeFragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<HomeFragmentRecommend2Binding>inflateInternal(inflater, R.layout.home_fragment_recommend2, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentRecommend2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<HomeFragmentRecommend2Binding>inflateInternal(inflater, R.layout.home_fragment_recommend2, null, false, component);
  }

  @NonNull
  public static HomeFragmentRecommend2Binding bind(@NonNull View view) {
    // Wraps an existing view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentRecommend2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view that was inflated from home_fragment_recommend2.
    return (HomeFragmentRecommend2Binding)bind(component, view, R.layout.home_fragment_recommend2);
  }
}
