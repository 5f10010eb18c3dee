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
 * Binding of layout home_ranking_fragment_layout: one field per view with an id, as the code uses them.
 */
public abstract class HomeRankingFragmentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton obnotroRankTab;

  @NonNull
  public final android.widget.RadioGroup rankContainerRg;

  /**
   * obnotroRankTab and rankContainerRg arrive from index 1 and index 2 of the subclass's bindings
   * array.
   */
  protected HomeRankingFragmentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioButton obnotroRankTab,
      android.widget.RadioGroup rankContainerRg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.obnotroRankTab = obnotroRankTab;
    this.rankContainerRg = rankContainerRg;
  }

  @NonNull
  public static HomeRankingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Shorthand for the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRankingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeRankingFragmentLayoutBinding>inflateInternal(inflater, R.layout.home_ranking_fragment_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeRankingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeRankingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is not attached and gets no layout params from a container.
    return ViewDataBinding.<HomeRankingFragmentLayoutBinding>inflateInternal(inflater, R.layout.home_ranking_fragment_layout, null, false, component);
  }

  public static HomeRankingFragmentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeRankingFragmentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of home_ranking_fragment_layout for the cast to hold.
    return (HomeRankingFragmentLayoutBinding)bind(component, view, R.layout.home_ranking_fragment_layout);
  }
}
