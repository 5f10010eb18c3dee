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
 * Binding of layout home_user_rank_layout: one field per view with an id, as the code uses them.
 */
public abstract class HomeUserRankLayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 useRankVp;

  /**
   * tabLayout and useRankVp must be passed in this order, the same order the subclass reads them
   * from its bindings.
   */
  protected HomeUserRankLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager2.widget.ViewPager2 useRankVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.useRankVp = useRankVp;
  }

  @NonNull
  public static HomeUserRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Shorthand for the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeUserRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeUserRankLayoutBinding>inflateInternal(inflater, R.layout.home_user_rank_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeUserRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeUserRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root is not attached and gets no container layout params.
    return ViewDataBinding.<HomeUserRankLayoutBinding>inflateInternal(inflater, R.layout.home_user_rank_layout, null, false, component);
  }

  public static HomeUserRankLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeUserRankLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be the root of home_user_rank_layout for the cast to hold.
    return (HomeUserRankLayoutBinding)bind(component, view, R.layout.home_user_rank_layout);
  }
}
