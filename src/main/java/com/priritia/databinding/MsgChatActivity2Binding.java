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
 * Binding of layout msg_chat_activity2: one field per view with an id, as the code uses them.
 */
public abstract class MsgChatActivity2Binding extends ViewDataBinding {
  /**
   * The view fields are filled in constructor order from slots 1 to 5 of the implementation's
   * bindings array.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView chatRcv;

  @NonNull
  public final android.widget.TextView et;

  /**
   * himSend and send are typed as plain View, so callers must cast before using anything beyond
   * View methods.
   */
  @NonNull
  public final android.view.View himSend;

  @NonNull
  public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;

  @NonNull
  public final android.view.View send;

  /**
   * Parameter order must match the order of the implementation's casts. The two View parameters
   * could be swapped without any compile or cast error.
   */
  protected MsgChatActivity2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView chatRcv,
      android.widget.TextView et,
      android.view.View himSend,
      com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout,
      android.view.View send) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRcv = chatRcv;
    this.et = et;
    this.himSend = himSend;
    this.refreshLayout = refreshLayout;
    this.send = send;
  }

  @NonNull
  public static MsgChatActivity2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the view to root; false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgChatActivity2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MsgChatActivity2Binding>inflateInternal(inflater, R.layout.msg_chat_activity2, root, attachToRoot, component);
  }

  @NonNull
  public static MsgChatActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MsgChatActivity2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root gets no container layout parameters and is not attached.
    return ViewDataBinding.<MsgChatActivity2Binding>inflateInternal(inflater, R.layout.msg_chat_activity2, null, false, component);
  }

  public static MsgChatActivity2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MsgChatActivity2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from msg_chat_activity2.
    return (MsgChatActivity2Binding)bind(component, view, R.layout.msg_chat_activity2);
  }
}
