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
 * Binding of layout activity_history_sec_kil_event: one field per view with an id, as the code uses them.
 */
public abstract class HistorySecKilEventActivityViewBinding extends ViewDataBinding {
  /**
   * Both fields are final and non-null. They come from the views with ids
   * refresh_history_sec_kil_events_root and rv_history_sec_kil_event_list.
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshHistorySecKilEventsRoot;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvHistorySecKilEventList;

  /**
   * The subclass passes 0 for _localFieldCount, so no observable fields are watched.
   */
  protected HistorySecKilEventActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshHistorySecKilEventsRoot,
      androidx.recyclerview.widget.RecyclerView rvHistorySecKilEventList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshHistorySecKilEventsRoot = refreshHistorySecKilEventsRoot;
    this.rvHistorySecKilEventList = rvHistorySecKilEventList;
  }

  @NonNull
  public static HistorySecKilEventActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root only supplies layout params. The view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistorySecKilEventActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HistorySecKilEventActivityViewBinding>inflateInternal(inflater, R.layout.activity_history_sec_kil_event, root, attachToRoot, component);
  }

  @NonNull
  public static HistorySecKilEventActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistorySecKilEventActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HistorySecKilEventActivityViewBinding>inflateInternal(inflater, R.layout.activity_history_sec_kil_event, null, false, component);
  }

  public static HistorySecKilEventActivityViewBinding bind(@NonNull View view) {
    // The view must be the root of activity_history_sec_kil_event, and the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistorySecKilEventActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (HistorySecKilEventActivityViewBinding)bind(component, view, R.layout.activity_history_sec_kil_event);
  }
}
