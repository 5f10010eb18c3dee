/*
 * Binds the sec_kill_task_dialog_adapter_item layout, whose only referenced view is a
 * JoinLimitationItemView, and supplies static factories to inflate that layout or bind an existing
 * view. Each overload without a component argument forwards to its deprecated sibling with
 * DataBindingUtil.getDefaultComponent(). That sibling calls ViewDataBinding with this layout id.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.limitation.JoinLimitationItemView;

public abstract class SecKillTaskDialogAdapterItemBinding extends ViewDataBinding {
  /**
   * The implementing class fills this from bindings[0], so it is the root view of the layout.
   */
  @NonNull
  public final JoinLimitationItemView secKillTaskItem;

  protected SecKillTaskDialogAdapterItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, JoinLimitationItemView secKillTaskItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.secKillTaskItem = secKillTaskItem;
  }

  @NonNull
  public static SecKillTaskDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent with attachToRoot false lets the root take layout parameters from that
    // parent without being added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecKillTaskDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SecKillTaskDialogAdapterItemBinding>inflateInternal(inflater, R.layout.sec_kill_task_dialog_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static SecKillTaskDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SecKillTaskDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given here, so the root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<SecKillTaskDialogAdapterItemBinding>inflateInternal(inflater, R.layout.sec_kill_task_dialog_adapter_item, null, false, component);
  }

  public static SecKillTaskDialogAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SecKillTaskDialogAdapterItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SecKillTaskDialogAdapterItemBinding)bind(component, view, R.layout.sec_kill_task_dialog_adapter_item);
  }
}
