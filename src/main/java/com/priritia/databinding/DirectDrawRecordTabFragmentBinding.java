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
 * Binding of layout fragment_direct_draw_record_tab: one field per view with an id, as the code uses them.
 */
public abstract class DirectDrawRecordTabFragmentBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. Being final, the view cannot be swapped later.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout directDrawRecordTabRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView directDrawRecordTabRv;

  /**
   * Parameter order is fixed: refresh layout, then RecyclerView, matching slots 1 and 2.
   */
  protected DirectDrawRecordTabFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout directDrawRecordTabRefresh,
      androidx.recyclerview.widget.RecyclerView directDrawRecordTabRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directDrawRecordTabRefresh = directDrawRecordTabRefresh;
    this.directDrawRecordTabRv = directDrawRecordTabRv;
  }

  /**
   * The default component may be null; the overload below accepts null.
   */
  @NonNull
  public static DirectDrawRecordTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectDrawRecordTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the view is added to root. With false, root only supplies layout
    // params.
    return ViewDataBinding.<DirectDrawRecordTabFragmentBinding>inflateInternal(inflater, R.layout.fragment_direct_draw_record_tab, root, attachToRoot, component);
  }

  @NonNull
  public static DirectDrawRecordTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectDrawRecordTabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the returned root has no layout params from a container.
    return ViewDataBinding.<DirectDrawRecordTabFragmentBinding>inflateInternal(inflater, R.layout.fragment_direct_draw_record_tab, null, false, component);
  }

  public static DirectDrawRecordTabFragmentBinding bind(@NonNull View view) {
    // view must be the root of fragment_direct_draw_record_tab.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectDrawRecordTabFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup by layout id makes the cast to this class hold.
    return (DirectDrawRecordTabFragmentBinding)bind(component, view, R.layout.fragment_direct_draw_record_tab);
  }
}
