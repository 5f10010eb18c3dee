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
 * Binding of layout layout_task_item: one field per view with an id, as the code uses them.
 */
public abstract class LayoutTaskItemBinding extends ViewDataBinding {
  /**
   * This is set once by the subclass constructor and is final, so it always refers to the same
   * view.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.taskcenter.v2.kit.TaskSectionTypeGroupView sectionView;

  /**
   * The subclass passes in the view it mapped, and this class does not look it up itself.
   */
  protected LayoutTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.taskcenter.v2.kit.TaskSectionTypeGroupView sectionView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sectionView = sectionView;
  }

  /**
   * Uses the default component. When attachToRoot is true the inflated view is added to root.
   */
  @NonNull
  public static LayoutTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTaskItemBinding>inflateInternal(inflater, R.layout.layout_task_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and never attaches, so the caller must place the returned root.
   */
  @NonNull
  public static LayoutTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like the overload above, with a component chosen by the caller.
   */
  @NonNull
  @Deprecated
  public static LayoutTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTaskItemBinding>inflateInternal(inflater, R.layout.layout_task_item, null, false, component);
  }

  /**
   * view is expected to be the root of layout_task_item. The layout id below selects which binding
   * is created.
   */
  public static LayoutTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutTaskItemBinding)bind(component, view, R.layout.layout_task_item);
  }
}
