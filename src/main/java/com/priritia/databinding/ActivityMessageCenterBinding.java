/*
 * Holds typed references to the five views of activity_message_center: two RecyclerViews named
 * headerRcv and messageList, a SmartRefreshLayout, a ShadowLayout and an AppTitleBar, each set
 * once by the protected constructor. Static inflate and bind factories create or adopt the view
 * tree. The overloads without a component pass DataBindingUtil's default component to their
 * deprecated counterparts, which call ViewDataBinding to build the concrete
 * ActivityMessageCenterBindingImpl.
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
import com.obnotro.common.view.shadow.ShadowLayout;
import com.priritia.R;

public abstract class ActivityMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView headerRcv;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final AppTitleBar titleBar;

  /**
   * The subclass passes views already cast from its lookup array in exactly this parameter order,
   * so adding a view means changing both classes together.
   */
  protected ActivityMessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView headerRcv, RecyclerView messageList, SmartRefreshLayout refreshLayout,
      ShadowLayout shadowLayout, AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerRcv = headerRcv;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.shadowLayout = shadowLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root with attachToRoot false yields a detached tree without parent layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater,
        R.layout.activity_message_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches, so the caller must place getRoot() in the view hierarchy.
    return ViewDataBinding.<ActivityMessageCenterBinding>inflateInternal(inflater, R.layout.activity_message_center, null, false, component);
  }

  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an activity_message_center tree, since the lookup is keyed by
    // that layout id and the result is cast here.
    return (ActivityMessageCenterBinding)bind(component, view, R.layout.activity_message_center);
  }
}
