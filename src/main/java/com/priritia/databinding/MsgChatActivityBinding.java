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
 * Binding of layout msg_chat_activity: one field per view with an id, as the code uses them.
 */
public abstract class MsgChatActivityBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chatRcv;

  @NonNull
  public final android.widget.TextView et;

  @NonNull
  public final android.view.View himSend;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.view.View send;

  /**
   * titleBar and toolbar share the type AppTitleBar. Only their slot numbers keep them apart, so a
   * swap fails silently rather than with a ClassCastException.
   */
  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final com.obnotro.common.AppTitleBar toolbar;

  /**
   * Arguments arrive in slot order 1 to 7. _localFieldCount is 0 from the implementation, so
   * nothing is observed.
   */
  protected MsgChatActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView chatRcv,
      android.widget.TextView et,
      android.view.View himSend,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.view.View send,
      com.obnotro.common.AppTitleBar titleBar,
      com.obnotro.common.AppTitleBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRcv = chatRcv;
    this.et = et;
    this.himSend = himSend;
    this.refreshLayout = refreshLayout;
    this.send = send;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public static MsgChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot follows LayoutInflater: true adds the view to root,
    // false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgChatActivityBinding>inflateInternal(inflater, R.layout.msg_chat_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MsgChatActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgChatActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the view keeps no container layout parameters and stays detached.
    return ViewDataBinding.<MsgChatActivityBinding>inflateInternal(inflater, R.layout.msg_chat_activity, null, false, component);
  }

  public static MsgChatActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgChatActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view came from msg_chat_activity.
    return (MsgChatActivityBinding)bind(component, view, R.layout.msg_chat_activity);
  }
}
