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
 * Binding of layout active_task_adapter: one field per view with an id, as the code uses them.
 */
public abstract class ActiveTaskAdapterBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView timeTv;

  @NonNull
  public final android.widget.TextView totalTaskDescrib;

  @NonNull
  public final android.widget.TextView totalTaskDescribTv;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView encourageRcv;

  @NonNull
  public final android.widget.LinearLayout rewardRecordLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rewardRecordRcv;

  /**
   * The view parameters come in the same order as the subclass's bindings[1]..bindings[6].
   * Swapping two of the same type would bind a field to the wrong view.
   */
  protected ActiveTaskAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView timeTv,
      android.widget.TextView totalTaskDescrib,
      android.widget.TextView totalTaskDescribTv,
      androidx.recyclerview.widget.RecyclerView encourageRcv,
      android.widget.LinearLayout rewardRecordLayout,
      androidx.recyclerview.widget.RecyclerView rewardRecordRcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeTv = timeTv;
    this.totalTaskDescrib = totalTaskDescrib;
    this.totalTaskDescribTv = totalTaskDescribTv;
    this.encourageRcv = encourageRcv;
    this.rewardRecordLayout = rewardRecordLayout;
    this.rewardRecordRcv = rewardRecordRcv;
  }

  @NonNull
  public static ActiveTaskAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This uses the default component. root and attachToRoot behave as in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveTaskAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit component is passed through as given, and may be null.
    return ViewDataBinding.<ActiveTaskAdapterBinding>inflateInternal(inflater, R.layout.active_task_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ActiveTaskAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActiveTaskAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout root's layout params are not resolved against any container.
    return ViewDataBinding.<ActiveTaskAdapterBinding>inflateInternal(inflater, R.layout.active_task_adapter, null, false, component);
  }

  public static ActiveTaskAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActiveTaskAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of active_task_adapter, since the result is cast to this type.
    return (ActiveTaskAdapterBinding)bind(component, view, R.layout.active_task_adapter);
  }

  /**
   * This holds whatever the subclass's setter last stored, including null. The getter returns it
   * as is.
   */
  @Bindable
  protected com.priritia.sonkwoandroid.taskcenter.bean.MyTaskActiveBean mTotalTaskBean;

  public abstract void setTotalTaskBean(@Nullable com.priritia.sonkwoandroid.taskcenter.bean.MyTaskActiveBean totalTaskBean);

  @Nullable
  public com.priritia.sonkwoandroid.taskcenter.bean.MyTaskActiveBean getTotalTaskBean() {
    return mTotalTaskBean;
  }
}
