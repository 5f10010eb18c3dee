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
 * Binding of layout activity_recom_slot_detail: one field per view with an id, as the code uses them.
 */
public abstract class RecomSlotDetailDataBinding extends ViewDataBinding {
  /**
   * Both fields are final and set once from the views mapped by id.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerview;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  /**
   * Argument order matches slots 1 and 2 in the Impl: recyclerview, then refreshLayout.
   */
  protected RecomSlotDetailDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerview,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Uses the default component. With attachToRoot true the inflated view is added to root.
   */
  @NonNull
  public static RecomSlotDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload with an explicit component; the others pass the default one here.
   */
  @NonNull
  @Deprecated
  public static RecomSlotDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecomSlotDetailDataBinding>inflateInternal(inflater, R.layout.activity_recom_slot_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent; nothing is attached and the caller adds the root.
   */
  @NonNull
  public static RecomSlotDetailDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecomSlotDetailDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RecomSlotDetailDataBinding>inflateInternal(inflater, R.layout.activity_recom_slot_detail, null, false, component);
  }

  /**
   * The view must be the root of activity_recom_slot_detail, or the cast fails.
   */
  public static RecomSlotDetailDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecomSlotDetailDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecomSlotDetailDataBinding)bind(component, view, R.layout.activity_recom_slot_detail);
  }
}
