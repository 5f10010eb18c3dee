package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import com.priritia.R;

/**
 * Binding of layout common_task_item: one field per view with an id, as the code uses them.
 */
public abstract class CommonTaskItemBinding extends ViewDataBinding {
  /**
   * The only view with an id in common_task_item. It stays the same view for the life of the
   * binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView commonTaskItemRcv;

  protected CommonTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView commonTaskItemRcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonTaskItemRcv = commonTaskItemRcv;
  }

  @NonNull
  public static CommonTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates common_task_item. With attachToRoot true, the new root is also added to root.
    return ViewDataBinding.<CommonTaskItemBinding>inflateInternal(inflater, R.layout.common_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static CommonTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonTaskItemBinding>inflateInternal(inflater, R.layout.common_task_item, null, false, component);
  }

  public static CommonTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a common_task_item layout, because the result is cast to this
    // type.
    return (CommonTaskItemBinding)bind(component, view, R.layout.common_task_item);
  }

  /**
   * Protected, so the subclass setter can store it. It is null until a bean is set.
   */
  @Bindable
  protected com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskBean mCommonItemBean;

  /**
   * CommonTaskItemBindingImpl only stores the bean passed in, and null is accepted.
   */
  public abstract void setCommonItemBean(@Nullable com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskBean commonItemBean);

  @Nullable
  public com.priritia.sonkwoandroid.taskcenter.bean.CommonTaskBean getCommonItemBean() {
    // Returns the last bean set, or null if none was set.
    return mCommonItemBean;
  }
}
