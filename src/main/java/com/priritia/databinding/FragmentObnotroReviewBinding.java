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
 * Binding of layout fragment_obnotro_review: one field per view with an id, as the code uses them.
 */
public abstract class FragmentObnotroReviewBinding extends ViewDataBinding {
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reviewList;

  @NonNull
  public final android.widget.TextView reviewNum;

  @NonNull
  public final android.widget.TextView reviewTitle;

  @NonNull
  public final android.widget.TextView tvSelect;

  /**
   * The parameters follow array slots 1 to 5 as the subclass passes them. Changing the order here
   * without changing that call would swap views between fields.
   */
  protected FragmentObnotroReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView reviewList,
      android.widget.TextView reviewNum,
      android.widget.TextView reviewTitle,
      android.widget.TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.reviewList = reviewList;
    this.reviewNum = reviewNum;
    this.reviewTitle = reviewTitle;
    this.tvSelect = tvSelect;
  }

  @NonNull
  public static FragmentObnotroReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This passes the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObnotroReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<FragmentObnotroReviewBinding>inflateInternal(inflater, R.layout.fragment_obnotro_review, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentObnotroReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentObnotroReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not applied until it is added somewhere.
    return ViewDataBinding.<FragmentObnotroReviewBinding>inflateInternal(inflater, R.layout.fragment_obnotro_review, null, false, component);
  }

  public static FragmentObnotroReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentObnotroReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_obnotro_review.
    return (FragmentObnotroReviewBinding)bind(component, view, R.layout.fragment_obnotro_review);
  }
}
