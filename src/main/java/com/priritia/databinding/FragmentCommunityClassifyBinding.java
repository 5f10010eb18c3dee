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
 * Binding of layout fragment_community_classify: one field per view with an id, as the code uses them.
 */
public abstract class FragmentCommunityClassifyBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id post_search_input_view in
   * fragment_community_classify.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.community.kit.CommunityPostSearchInputView postSearchInputView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass passes 0.
   * The views arrive in declaration order.
   */
  protected FragmentCommunityClassifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.community.kit.CommunityPostSearchInputView postSearchInputView,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postSearchInputView = postSearchInputView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and adding the view is left
   * to the caller.
   */
  @NonNull
  public static FragmentCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityClassifyBinding>inflateInternal(inflater, R.layout.fragment_community_classify, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view's parent-dependent layout attributes are not applied yet.
   */
  @NonNull
  public static FragmentCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityClassifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommunityClassifyBinding>inflateInternal(inflater, R.layout.fragment_community_classify, null, false, component);
  }

  /**
   * view must be the root inflated from fragment_community_classify, or no binding of this type is
   * produced.
   */
  public static FragmentCommunityClassifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommunityClassifyBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommunityClassifyBinding)bind(component, view, R.layout.fragment_community_classify);
  }
}
