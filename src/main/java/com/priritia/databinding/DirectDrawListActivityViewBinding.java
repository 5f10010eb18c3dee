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
 * Binding of layout direct_draw_list_activity: one field per view with an id, as the code uses them.
 */
public abstract class DirectDrawListActivityViewBinding extends ViewDataBinding {
  /**
   * Both fields are set once in the constructor from slots 1 and 2 of the bindings array.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout directDrawListRefresh;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView directDrawListRv;

  protected DirectDrawListActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout directDrawListRefresh,
      androidx.recyclerview.widget.RecyclerView directDrawListRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directDrawListRefresh = directDrawListRefresh;
    this.directDrawListRv = directDrawListRv;
  }

  /**
   * Uses the default component, which is whatever DataBindingUtil.setDefaultComponent last set and
   * may be null.
   */
  @NonNull
  public static DirectDrawListActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectDrawListActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout params for the new
    // view.
    return ViewDataBinding.<DirectDrawListActivityViewBinding>inflateInternal(inflater, R.layout.direct_draw_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DirectDrawListActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectDrawListActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root view gets no container layout params and is left
    // unattached.
    return ViewDataBinding.<DirectDrawListActivityViewBinding>inflateInternal(inflater, R.layout.direct_draw_list_activity, null, false, component);
  }

  public static DirectDrawListActivityViewBinding bind(@NonNull View view) {
    // view must be the root of a direct_draw_list_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectDrawListActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this binding class.
    return (DirectDrawListActivityViewBinding)bind(component, view, R.layout.direct_draw_list_activity);
  }
}
