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
 * Binding of layout active_task_foot_item: one field per view with an id, as the code uses them.
 */
public abstract class ActiveTaskFootItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView rewardName;

  @NonNull
  public final android.widget.TextView rewardTitle;

  @NonNull
  public final android.widget.TextView timeTv;

  /**
   * The three text views come in the same order as the subclass's binding slots. Two share a type,
   * so a swap would not fail at the cast.
   */
  protected ActiveTaskFootItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView rewardName,
      android.widget.TextView rewardTitle,
      android.widget.TextView timeTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rewardName = rewardName;
    this.rewardTitle = rewardTitle;
    this.timeTv = timeTv;
  }

  @NonNull
  public static ActiveTaskFootItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses the default component. root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveTaskFootItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActiveTaskFootItemBinding>inflateInternal(inflater, R.layout.active_task_foot_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveTaskFootItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveTaskFootItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This inflates with no parent and never attaches.
    return ViewDataBinding.<ActiveTaskFootItemBinding>inflateInternal(inflater, R.layout.active_task_foot_item, null, false, component);
  }

  public static ActiveTaskFootItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveTaskFootItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of active_task_foot_item, since the result is cast to this type.
    return (ActiveTaskFootItemBinding)bind(component, view, R.layout.active_task_foot_item);
  }
}
