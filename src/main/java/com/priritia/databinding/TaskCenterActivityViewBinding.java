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
 * Binding of layout activity_task_center_v3: one field per view with an id, as the code uses them.
 */
public abstract class TaskCenterActivityViewBinding extends ViewDataBinding {
  /**
   * Every field is final and set once from the constructor parameter of the same name.
   */
  @NonNull
  public final com.obnotro.common.view.AspectRatioLayout imgBg;

  @NonNull
  public final com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskCenterTopView layoutTopHeadView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * taskScroller is typed as a plain View, so scrolling calls on it need a cast.
   */
  @NonNull
  public final android.view.View taskScroller;

  /**
   * The subclass passes the five views in this order, and its casts must match.
   */
  protected TaskCenterActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obnotro.common.view.AspectRatioLayout imgBg,
      com.priritia.sonkwoandroid.taskcenter.v3.ui.TaskCenterTopView layoutTopHeadView,
      androidx.recyclerview.widget.RecyclerView rcv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.view.View taskScroller) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBg = imgBg;
    this.layoutTopHeadView = layoutTopHeadView;
    this.rcv = rcv;
    this.refreshLayout = refreshLayout;
    this.taskScroller = taskScroller;
  }

  /**
   * This uses the default component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static TaskCenterActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskCenterActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component may be null, and the layout id selects the binding class.
    return ViewDataBinding.<TaskCenterActivityViewBinding>inflateInternal(inflater, R.layout.activity_task_center_v3, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout parameters from a container.
   */
  @NonNull
  public static TaskCenterActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TaskCenterActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TaskCenterActivityViewBinding>inflateInternal(inflater, R.layout.activity_task_center_v3, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_task_center_v3, or the lookup or the cast fails.
   */
  public static TaskCenterActivityViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TaskCenterActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (TaskCenterActivityViewBinding)bind(component, view, R.layout.activity_task_center_v3);
  }
}
