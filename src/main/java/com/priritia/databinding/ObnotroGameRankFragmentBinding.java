package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.priritia.R;

/**
 * Binding for obnotro_game_rank_fragment, with the tab strip, the view pager and the root layout.
 */
public abstract class ObnotroGameRankFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 gameRankVp;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayoutCompat widgetLayout;

  /**
   * The argument order must match the casts in the generated subclass.
   */
  protected ObnotroGameRankFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 gameRankVp, TabLayout tabLayout,
      LinearLayoutCompat widgetLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameRankVp = gameRankVp;
    this.tabLayout = tabLayout;
    this.widgetLayout = widgetLayout;
  }

  /**
   * Uses the default binding component for any registered adapters.
   */
  @NonNull
  public static ObnotroGameRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObnotroGameRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only layout parameters.
    return ViewDataBinding.<ObnotroGameRankFragmentBinding>inflateInternal(inflater, R.layout.obnotro_game_rank_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so layout parameters on the root element are dropped.
   */
  @NonNull
  public static ObnotroGameRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ObnotroGameRankFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ObnotroGameRankFragmentBinding>inflateInternal(inflater, R.layout.obnotro_game_rank_fragment, null, false, component);
  }

  /**
   * The view must be the root of a obnotro_game_rank_fragment layout.
   */
  public static ObnotroGameRankFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ObnotroGameRankFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ObnotroGameRankFragmentBinding)bind(component, view, R.layout.obnotro_game_rank_fragment);
  }
}
