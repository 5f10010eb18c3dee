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
 * Binding of layout fragment_community_hall_v2: one field per view with an id, as the code uses them.
 */
public abstract class FragmentCommunityHallV2Binding extends ViewDataBinding {
  /**
   * Each view field is final and is assigned once in the constructor, so it refers to the same
   * view for the life of this binding.
   */
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout appBarHall;

  @NonNull
  public final android.widget.TextView btnNewPost;

  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator indicatorHallTabs;

  /**
   * This field's type is a class of this app rather than a platform or library widget.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityHallHeaderView layoutHallHeader;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshHallRoot;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpHallTabPages;

  /**
   * The subclass passes the six views in this parameter order, and no two parameters share a type.
   * _localFieldCount is the number of observables it may watch.
   */
  protected FragmentCommunityHallV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.appbar.AppBarLayout appBarHall,
      android.widget.TextView btnNewPost,
      net.lucode.hackware.magicindicator.MagicIndicator indicatorHallTabs,
      com.priritia.sonkwoandroid.community.v2.ui.kit.CommunityHallHeaderView layoutHallHeader,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshHallRoot,
      androidx.viewpager2.widget.ViewPager2 vpHallTabPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarHall = appBarHall;
    this.btnNewPost = btnNewPost;
    this.indicatorHallTabs = indicatorHallTabs;
    this.layoutHallHeader = layoutHallHeader;
    this.refreshHallRoot = refreshHallRoot;
    this.vpHallTabPages = vpHallTabPages;
  }

  @NonNull
  public static FragmentCommunityHallV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityHallV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and does not receive the
    // inflated view.
    return ViewDataBinding.<FragmentCommunityHallV2Binding>inflateInternal(inflater, R.layout.fragment_community_hall_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityHallV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityHallV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout_ attributes get no LayoutParams from a parent.
    return ViewDataBinding.<FragmentCommunityHallV2Binding>inflateInternal(inflater, R.layout.fragment_community_hall_v2, null, false, component);
  }

  public static FragmentCommunityHallV2Binding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_community_hall_v2 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityHallV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the binding found for the view must belong to this
    // layout.
    return (FragmentCommunityHallV2Binding)bind(component, view, R.layout.fragment_community_hall_v2);
  }
}
