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
 * Binding of layout common_task_fragment: one field per view with an id, as the code uses them.
 */
public abstract class CommonTaskFragmentBinding extends ViewDataBinding {
  /**
   * Each field holds the view found under its id when the binding was created. The fields are
   * final, so they keep pointing at those views for the whole life of the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commonTaskRcv;

  @NonNull
  public final android.widget.TextView historyScoring;

  @NonNull
  public final android.widget.TextView levelScore;

  @NonNull
  public final android.widget.TextView levelTv;

  @NonNull
  public final android.widget.TextView obnotroScoring;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Typed as plain View, so only View methods can be reached through this field without a cast.
   */
  @NonNull
  public final android.view.View seeRule;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final android.widget.TextView upLevel;

  @NonNull
  public final android.widget.ProgressBar upLevelProgress;

  @NonNull
  public final android.widget.ImageView userHeader;

  @NonNull
  public final android.widget.TextView userName;

  /**
   * The view arguments must come in the same order as the fields. A subclass that passes them
   * shifted puts a view into the wrong field.
   */
  protected CommonTaskFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView commonTaskRcv,
      android.widget.TextView historyScoring,
      android.widget.TextView levelScore,
      android.widget.TextView levelTv,
      android.widget.TextView obnotroScoring,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.view.View seeRule,
      android.widget.TextView tvTip,
      android.widget.TextView upLevel,
      android.widget.ProgressBar upLevelProgress,
      android.widget.ImageView userHeader,
      android.widget.TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTaskRcv = commonTaskRcv;
    this.historyScoring = historyScoring;
    this.levelScore = levelScore;
    this.levelTv = levelTv;
    this.obnotroScoring = obnotroScoring;
    this.refreshLayout = refreshLayout;
    this.seeRule = seeRule;
    this.tvTip = tvTip;
    this.upLevel = upLevel;
    this.upLevelProgress = upLevelProgress;
    this.userHeader = userHeader;
    this.userName = userName;
  }

  @NonNull
  public static CommonTaskFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTaskFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the returned root view is
    // not added to it.
    return ViewDataBinding.<CommonTaskFragmentBinding>inflateInternal(inflater, R.layout.common_task_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTaskFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the root view gets no layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<CommonTaskFragmentBinding>inflateInternal(inflater, R.layout.common_task_fragment, null, false, component);
  }

  /**
   * The view must be the root of a common_task_fragment layout, because the result is cast to this
   * type.
   */
  public static CommonTaskFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTaskFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonTaskFragmentBinding)bind(component, view, R.layout.common_task_fragment);
  }
}
