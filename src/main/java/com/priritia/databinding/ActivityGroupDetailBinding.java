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
 * Binding of layout activity_group_detail: one field per view with an id, as the code uses them.
 */
public abstract class ActivityGroupDetailBinding extends ViewDataBinding {
  /**
   * These fields are final and set once by the constructor from the bindings array, so they keep
   * the same views for the binding's lifetime.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView groupList;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView select;

  @NonNull
  public final android.widget.TextView typeName;

  /**
   * This parameter order fixes the order of the subclass's super call. select comes before
   * typeName, even though typeName has the lower slot.
   */
  protected ActivityGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView groupList,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView select,
      android.widget.TextView typeName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupList = groupList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.select = select;
    this.typeName = typeName;
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupDetailBinding>inflateInternal(inflater, R.layout.activity_group_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes are ignored until the view is added
    // with its own params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupDetailBinding>inflateInternal(inflater, R.layout.activity_group_detail, null, false, component);
  }

  public static ActivityGroupDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_group_detail.
    return (ActivityGroupDetailBinding)bind(component, view, R.layout.activity_group_detail);
  }
}
