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
 * Binding of layout home_active_fragment: one field per view with an id, as the code uses them.
 */
public abstract class HomeActiveFragmentBinding extends ViewDataBinding {
  /**
   * Final and non-null, bound once from ids active_rcv and refresh_layout. They stay for the
   * lifetime of this binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView activeRcv;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  protected HomeActiveFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView activeRcv,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    // The subclass passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeRcv = activeRcv;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static HomeActiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() is null unless one was set process-wide.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeActiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeActiveFragmentBinding>inflateInternal(inflater, R.layout.home_active_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeActiveFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeActiveFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeActiveFragmentBinding>inflateInternal(inflater, R.layout.home_active_fragment, null, false, component);
  }

  public static HomeActiveFragmentBinding bind(@NonNull View view) {
    // The view must be the root of home_active_fragment.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeActiveFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeActiveFragmentBinding)bind(component, view, R.layout.home_active_fragment);
  }
}
