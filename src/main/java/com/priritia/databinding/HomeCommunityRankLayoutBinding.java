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
 * Binding of layout home_community_rank_layout: one field per view with an id, as the code uses them.
 */
public abstract class HomeCommunityRankLayoutBinding extends ViewDataBinding {
  /**
   * Non-null and final, from ids community_rank_vp and tab_layout. Set once in the constructor.
   */
  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 communityRankVp;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  protected HomeCommunityRankLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager2.widget.ViewPager2 communityRankVp,
      com.google.android.material.tabs.TabLayout tabLayout) {
    // The subclass passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.communityRankVp = communityRankVp;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static HomeCommunityRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root only supplies layout params. The view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCommunityRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeCommunityRankLayoutBinding>inflateInternal(inflater, R.layout.home_community_rank_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeCommunityRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeCommunityRankLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeCommunityRankLayoutBinding>inflateInternal(inflater, R.layout.home_community_rank_layout, null, false, component);
  }

  public static HomeCommunityRankLayoutBinding bind(@NonNull View view) {
    // The view must be the root of home_community_rank_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeCommunityRankLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeCommunityRankLayoutBinding)bind(component, view, R.layout.home_community_rank_layout);
  }
}
