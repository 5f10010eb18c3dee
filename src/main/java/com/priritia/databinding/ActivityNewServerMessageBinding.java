/*
 * Binding for activity_new_server_message that exposes a title bar and a RecyclerView named
 * serverList inside a SmartRefreshLayout. The inflate overloads create the tree from the layout,
 * and bind wraps an existing tree. The overloads without a component use DataBindingUtil's default
 * component and delegate to the deprecated ones, which call ViewDataBinding's inflateInternal or
 * bind, where the concrete subclass is chosen and its views are passed to the protected
 * constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ActivityNewServerMessageBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView serverList;

  @NonNull
  public final AppTitleBar titleBar;

  /**
   * Hands the component, root and local field count to the base class, then stores the three
   * mapped views in the order the subclass casts them.
   */
  protected ActivityNewServerMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SmartRefreshLayout refreshLayout, RecyclerView serverList,
      AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.serverList = serverList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityNewServerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null root and attachToRoot false, leaving the
    // caller to attach getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewServerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNewServerMessageBinding>inflateInternal(inflater, R.layout.activity_new_server_message, null, false, component);
  }

  @NonNull
  public static ActivityNewServerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewServerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNewServerMessageBinding>inflateInternal(inflater, R.layout.activity_new_server_message, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewServerMessageBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_new_server_message so its
    // children can be mapped.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewServerMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind selects the class by the layout id, which makes this cast hold for views
    // from this layout.
    return (ActivityNewServerMessageBinding)bind(component, view, R.layout.activity_new_server_message);
  }
}
