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
 * Binding of layout home_game_rank_fragment: one field per view with an id, as the code uses them.
 */
public abstract class HomeGameRankFragmentBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 gameRankVp;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * gameRankVp and tabLayout are passed in the order the subclass reads them from its bindings
   * array, at index 1 and then 2.
   */
  protected HomeGameRankFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 gameRankVp,
      com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameRankVp = gameRankVp;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static HomeGameRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Shorthand for the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGameRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeGameRankFragmentBinding>inflateInternal(inflater, R.layout.home_game_rank_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeGameRankFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeGameRankFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return ViewDataBinding.<HomeGameRankFragmentBinding>inflateInternal(inflater, R.layout.home_game_rank_fragment, null, false, component);
  }

  public static HomeGameRankFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeGameRankFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of home_game_rank_fragment for the cast to hold.
    return (HomeGameRankFragmentBinding)bind(component, view, R.layout.home_game_rank_fragment);
  }
}
