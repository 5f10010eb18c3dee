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
 * Binding of layout fragment_community_hall_follow_v2: one field per view with an id, as the code uses them.
 */
public abstract class FragmentCommunityHallFollowV2Binding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * The subclass passes the views in this parameter order after it has found them in the layout.
   * _localFieldCount is the number of observables it may watch.
   */
  protected FragmentCommunityHallFollowV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentCommunityHallFollowV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityHallFollowV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and does not receive the
    // inflated view.
    return ViewDataBinding.<FragmentCommunityHallFollowV2Binding>inflateInternal(inflater, R.layout.fragment_community_hall_follow_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityHallFollowV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityHallFollowV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element's layout_ attributes get no LayoutParams from a parent.
    return ViewDataBinding.<FragmentCommunityHallFollowV2Binding>inflateInternal(inflater, R.layout.fragment_community_hall_follow_v2, null, false, component);
  }

  public static FragmentCommunityHallFollowV2Binding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_community_hall_follow_v2 layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityHallFollowV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the binding found for the view must belong to this
    // layout.
    return (FragmentCommunityHallFollowV2Binding)bind(component, view, R.layout.fragment_community_hall_follow_v2);
  }
}
