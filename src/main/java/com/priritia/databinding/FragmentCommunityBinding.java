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
 * Binding of layout fragment_community: one field per view with an id, as the code uses them.
 */
public abstract class FragmentCommunityBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id game_rank_vp in fragment_community.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 gameRankVp;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass passes 0.
   */
  protected FragmentCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 gameRankVp,
      com.google.android.material.tabs.TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameRankVp = gameRankVp;
    this.tabLayout = tabLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
   * view.
   */
  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view's parent-dependent layout attributes wait until it is
   * attached.
   */
  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityBinding>inflateInternal(inflater, R.layout.fragment_community, null, false, component);
  }

  /**
   * view must be the root inflated from fragment_community, or no binding of this type is
   * produced.
   */
  public static FragmentCommunityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommunityBinding)bind(component, view, R.layout.fragment_community);
  }
}
