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
 * Binding of layout activity_message_reply: one field per view with an id, as the code uses them.
 */
public abstract class ActivityMessageReplyBinding extends ViewDataBinding {
  /**
   * refreshLayout, rvList and titleBar are the views exposed by id. The root is reached through
   * getRoot().
   */
  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvList;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * The order refreshLayout, rvList, titleBar matches slots 1, 2 and 3 in the subclass's casts.
   */
  protected ActivityMessageReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      androidx.recyclerview.widget.RecyclerView rvList,
      com.obnotro.common.AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityMessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageReplyBinding>inflateInternal(inflater, R.layout.activity_message_reply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the root element's layout_ attributes are ignored. The caller
    // adds the view with its own params.
    return ViewDataBinding.<ActivityMessageReplyBinding>inflateInternal(inflater, R.layout.activity_message_reply, null, false, component);
  }

  public static ActivityMessageReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageReplyBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated activity_message_reply.
    return (ActivityMessageReplyBinding)bind(component, view, R.layout.activity_message_reply);
  }
}
