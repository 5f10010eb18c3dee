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
 * Binding of layout direct_draw_record_activity: one field per view with an id, as the code uses them.
 */
public abstract class DirectDrawRecordActivityViewBinding extends ViewDataBinding {
  @NonNull
  public final net.lucode.hackware.magicindicator.MagicIndicator directDrawRecordIndicator;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 directDrawRecordVp;

  /**
   * Stores the views as given; no null check is made here.
   */
  protected DirectDrawRecordActivityViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      net.lucode.hackware.magicindicator.MagicIndicator directDrawRecordIndicator,
      androidx.viewpager2.widget.ViewPager2 directDrawRecordVp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.directDrawRecordIndicator = directDrawRecordIndicator;
    this.directDrawRecordVp = directDrawRecordVp;
  }

  /**
   * Delegates with DataBindingUtil's default component, which may be null.
   */
  @NonNull
  public static DirectDrawRecordActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectDrawRecordActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates direct_draw_record_activity. When attachToRoot is true, the new view is added to
    // root.
    return ViewDataBinding.<DirectDrawRecordActivityViewBinding>inflateInternal(inflater, R.layout.direct_draw_record_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DirectDrawRecordActivityViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DirectDrawRecordActivityViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same layout with no parent, so the result is not attached anywhere.
    return ViewDataBinding.<DirectDrawRecordActivityViewBinding>inflateInternal(inflater, R.layout.direct_draw_record_activity, null, false, component);
  }

  public static DirectDrawRecordActivityViewBinding bind(@NonNull View view) {
    // view should be the root of direct_draw_record_activity.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DirectDrawRecordActivityViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the binding is looked up by this layout id.
    return (DirectDrawRecordActivityViewBinding)bind(component, view, R.layout.direct_draw_record_activity);
  }
}
