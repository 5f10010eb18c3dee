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
 * Binding of layout activity_review_detail: one field per view with an id, as the code uses them.
 */
public abstract class ActivityReviewDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView gradeTv;

  @NonNull
  public final android.widget.TextView obnotroGradePeople;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final android.view.View obnotroHasData;

  @NonNull
  public final android.widget.TextView obnotroScore;

  @NonNull
  public final android.widget.RatingBar rateBar;

  @NonNull
  public final android.view.View reviewLevel;

  @NonNull
  public final android.widget.TextView steamGradePeople;

  @NonNull
  public final android.view.View steamHasData;

  @NonNull
  public final android.widget.TextView steamLevel;

  @NonNull
  public final android.view.View steamLike;

  /**
   * Set once from the bindings slot of id title_bar.
   */
  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.FrameLayout yelpItemLayout;

  /**
   * Parameters run in field-name order. The implementation casts its slots 1 to 12 in this same
   * order, so inserting a view here shifts every later argument.
   */
  protected ActivityReviewDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView gradeTv,
      android.widget.TextView obnotroGradePeople,
      android.view.View obnotroHasData,
      android.widget.TextView obnotroScore,
      android.widget.RatingBar rateBar,
      android.view.View reviewLevel,
      android.widget.TextView steamGradePeople,
      android.view.View steamHasData,
      android.widget.TextView steamLevel,
      android.view.View steamLike,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.FrameLayout yelpItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeTv = gradeTv;
    this.obnotroGradePeople = obnotroGradePeople;
    this.obnotroHasData = obnotroHasData;
    this.obnotroScore = obnotroScore;
    this.rateBar = rateBar;
    this.reviewLevel = reviewLevel;
    this.steamGradePeople = steamGradePeople;
    this.steamHasData = steamHasData;
    this.steamLevel = steamLevel;
    this.steamLike = steamLike;
    this.titleBar = titleBar;
    this.yelpItemLayout = yelpItemLayout;
  }

  @NonNull
  public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which is null unless set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewDetailBinding>inflateInternal(inflater, R.layout.activity_review_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves attaching to the caller.
    return ViewDataBinding.<ActivityReviewDetailBinding>inflateInternal(inflater, R.layout.activity_review_detail, null, false, component);
  }

  public static ActivityReviewDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of activity_review_detail for the cast to succeed.
    return (ActivityReviewDetailBinding)bind(component, view, R.layout.activity_review_detail);
  }
}
