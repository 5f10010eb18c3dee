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
 * Binding of layout activity_topic_square: one field per view with an id, as the code uses them.
 */
public abstract class ActivityTopicSquareBinding extends ViewDataBinding {
  /**
   * Slot 1 of the bindings array. Set once in the constructor.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Slot 2 of the bindings array.
   */
  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * Slot 3 of the bindings array.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolBar;

  /**
   * Slot 4 of the bindings array.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView topicList;

  /**
   * Parameter order follows the slots 1 to 4 used by the subclass constructor.
   */
  protected ActivityTopicSquareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      com.obnotro.common.AppTitleBar titleBar,
      androidx.appcompat.widget.Toolbar toolBar,
      androidx.recyclerview.widget.RecyclerView topicList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
    this.topicList = topicList;
  }

  @NonNull
  public static ActivityTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, a non-null root supplies the layout params for the inflated
    // root view.
    return ViewDataBinding.<ActivityTopicSquareBinding>inflateInternal(inflater, R.layout.activity_topic_square, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTopicSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTopicSquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_* attributes of the layout's root are not applied, and the view
    // is not attached.
    return ViewDataBinding.<ActivityTopicSquareBinding>inflateInternal(inflater, R.layout.activity_topic_square, null, false, component);
  }

  /**
   * The view must be the root of an activity_topic_square inflation.
   */
  public static ActivityTopicSquareBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTopicSquareBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTopicSquareBinding)bind(component, view, R.layout.activity_topic_square);
  }
}
