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
 * Binding of layout fragment_common_message: one field per view with an id, as the code uses them.
 */
public abstract class FragmentCommonMessageBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view with id list in fragment_common_message.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the subclass passes 0.
   */
  protected FragmentCommonMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView list, com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.refreshLayout = refreshLayout;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters, and the caller must add the
   * view itself.
   */
  @NonNull
  public static FragmentCommonMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMessageBinding>inflateInternal(inflater, R.layout.fragment_common_message, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the root view's parent-dependent layout attributes are not resolved
   * until it is added somewhere.
   */
  @NonNull
  public static FragmentCommonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommonMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCommonMessageBinding>inflateInternal(inflater, R.layout.fragment_common_message, null, false, component);
  }

  /**
   * view must be the root inflated from fragment_common_message, or no binding of this type is
   * produced.
   */
  public static FragmentCommonMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCommonMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCommonMessageBinding)bind(component, view, R.layout.fragment_common_message);
  }
}
