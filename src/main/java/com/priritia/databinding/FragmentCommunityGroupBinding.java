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
 * Binding of layout fragment_community_group: one field per view with an id, as the code uses them.
 */
public abstract class FragmentCommunityGroupBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id post_search_input_view in
   * fragment_community_group.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.community.kit.CommunityPostSearchInputView postSearchInputView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass passes 0.
   * The three views follow declaration order.
   */
  protected FragmentCommunityGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.community.kit.CommunityPostSearchInputView postSearchInputView,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postSearchInputView = postSearchInputView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller adds the
   * returned view.
   */
  @NonNull
  public static FragmentCommunityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityGroupBinding>inflateInternal(inflater, R.layout.fragment_community_group, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view's parent-dependent layout attributes wait until it is
   * attached.
   */
  @NonNull
  public static FragmentCommunityGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityGroupBinding>inflateInternal(inflater, R.layout.fragment_community_group, null, false, component);
  }

  /**
   * view must be the root inflated from fragment_community_group, or no binding of this type is
   * produced.
   */
  public static FragmentCommunityGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommunityGroupBinding)bind(component, view, R.layout.fragment_community_group);
  }
}
