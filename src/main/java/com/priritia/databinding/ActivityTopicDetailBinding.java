/*
 * Holds final, non-null references to the views of activity_topic_detail and offers static ways to
 * obtain them. A caller either inflates the layout, with or without a parent and attach choice, or
 * binds a view tree already built from it. The overloads that omit the component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the overloads that take one. Those
 * overloads reach ViewDataBinding with the layout id, and a subclass does the view lookup and
 * passes the results to the protected constructor.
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
 * Abstract so that the binding hooks of ViewDataBinding stay in a subclass. Callers keep this type
 * and use its fields.
 */
public abstract class ActivityTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final RelativeLayout clUser;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imgBack;

  /**
   * Declared as a plain View rather than an ImageView, so only View methods are available without
   * a cast.
   */
  @NonNull
  public final View imgBg;

  /**
   * The four indicator fields are also plain Views.
   */
  @NonNull
  public final View indicator1;

  @NonNull
  public final View indicator11;

  @NonNull
  public final View indicator2;

  @NonNull
  public final View indicator22;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final RecyclerView postList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView rewardImg;

  @NonNull
  public final TextView toTopicSquare;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbarView;

  @NonNull
  public final ImageView topicImg;

  @NonNull
  public final TextView topicTitle;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvHot1;

  @NonNull
  public final TextView tvJoinPost;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvNew1;

  @NonNull
  public final TextView tvReadAndJoin;

  @NonNull
  public final ConstraintLayout view;

  @NonNull
  public final ConstraintLayout view2;

  /**
   * After super stores the component, root and local field count, each parameter is copied into
   * the field of the same name. The parameters run in alphabetical field order, so a subclass
   * passing views out of that order would bind the wrong views.
   */
  protected ActivityTopicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout clTab, ConstraintLayout clTitle, RelativeLayout clUser,
      CoordinatorLayout coordinator, ImageView imgBack, View imgBg, View indicator1, View indicator11,
      View indicator2, View indicator22, NestedScrollView nested, RecyclerView postList,
      SmartRefreshLayout refreshLayout, ImageView rewardImg, TextView toTopicSquare,
      CollapsingToolbarLayout toolbarLayout, Toolbar toolbarView, ImageView topicImg, TextView topicTitle,
      TextView tvDescription, TextView tvHot, TextView tvHot1, TextView tvJoinPost, TextView tvName,
      TextView tvName2, TextView tvNew, TextView tvNew1, TextView tvReadAndJoin, ConstraintLayout view,
      ConstraintLayout view2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.clTab = clTab;
    this.clTitle = clTitle;
    this.clUser = clUser;
    this.coordinator = coordinator;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.indicator1 = indicator1;
    this.indicator11 = indicator11;
    this.indicator2 = indicator2;
    this.indicator22 = indicator22;
    this.nested = nested;
    this.postList = postList;
    this.refreshLayout = refreshLayout;
    this.rewardImg = rewardImg;
    this.toTopicSquare = toTopicSquare;
    this.toolbarLayout = toolbarLayout;
    this.toolbarView = toolbarView;
    this.topicImg = topicImg;
    this.topicTitle = topicTitle;
    this.tvDescription = tvDescription;
    this.tvHot = tvHot;
    this.tvHot1 = tvHot1;
    this.tvJoinPost = tvJoinPost;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvNew = tvNew;
    this.tvNew1 = tvNew1;
    this.tvReadAndJoin = tvReadAndJoin;
    this.view = view;
    this.view2 = view2;
  }

  /**
   * Uses root only for layout parameters unless attachToRoot is true, in which case the inflated
   * tree is also added to root. The default component is supplied before delegating.
   */
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Calls inflateInternal with R.layout.activity_topic_detail. The explicit type argument makes
   * the result come back already typed as this binding.
   */
  @Deprecated
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicDetailBinding>inflateInternal(inflater, R.layout.activity_topic_detail, root, attachToRoot, component);
  }

  /**
   * Inflation with no parent: the delegate below passes a null root and false for attaching.
   */
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same path as the four-argument overload, with root fixed to null and attachToRoot to false.
   */
  @Deprecated
  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityTopicDetailBinding>inflateInternal(inflater, R.layout.activity_topic_detail, null, false, component);
  }

  /**
   * Builds a binding around views that already exist, using the default component.
   */
  public static ActivityTopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the view and layout id to ViewDataBinding's static bind and narrows the returned
   * ViewDataBinding to this type.
   */
  @Deprecated
  public static ActivityTopicDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTopicDetailBinding)bind(component, view, R.layout.activity_topic_detail);
  }
}
