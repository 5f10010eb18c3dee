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
 * Binding of layout fragment_topic_detail_post_list: one field per view with an id, as the code uses them.
 */
public abstract class FragmentTopicDetailPostListBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so this field always refers to the same
   * RecyclerView for the life of the binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the implementation
   * passes 0 because nothing is observed.
   */
  protected FragmentTopicDetailPostListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static FragmentTopicDetailPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil, so binding adapters set there
    // apply to this layout too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicDetailPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTopicDetailPostListBinding>inflateInternal(inflater, R.layout.fragment_topic_detail_post_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTopicDetailPostListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTopicDetailPostListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so layout params declared on the root in XML are not applied until the
    // caller adds the view to a parent.
    return ViewDataBinding.<FragmentTopicDetailPostListBinding>inflateInternal(inflater, R.layout.fragment_topic_detail_post_list, null, false, component);
  }

  public static FragmentTopicDetailPostListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTopicDetailPostListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_topic_detail_post_list; the cast relies on the binding
    // found for that layout being of this type.
    return (FragmentTopicDetailPostListBinding)bind(component, view, R.layout.fragment_topic_detail_post_list);
  }
}
