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
 * Binding of layout activity_cs_chat_message: one field per view with an id, as the code uses them.
 */
public abstract class CSChatMessageActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout flChatMsgContainer;

  @NonNull
  public final android.widget.FrameLayout flSrcInfoArea;

  @NonNull
  public final android.widget.LinearLayout llSdkViewContainer;

  /**
   * The order follows slots 1 to 3: flChatMsgContainer, flSrcInfoArea, llSdkViewContainer. The two
   * FrameLayouts share a type, so swapping them compiles but binds the wrong view.
   */
  protected CSChatMessageActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout flChatMsgContainer,
      android.widget.FrameLayout flSrcInfoArea,
      android.widget.LinearLayout llSdkViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChatMsgContainer = flChatMsgContainer;
    this.flSrcInfoArea = flSrcInfoArea;
    this.llSdkViewContainer = llSdkViewContainer;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static CSChatMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CSChatMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CSChatMessageActivityBinding>inflateInternal(inflater, R.layout.activity_cs_chat_message, root, attachToRoot, component);
  }

  /**
   * With no parent, the XML root's layout_ attributes are not applied.
   */
  @NonNull
  public static CSChatMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CSChatMessageActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CSChatMessageActivityBinding>inflateInternal(inflater, R.layout.activity_cs_chat_message, null, false, component);
  }

  /**
   * The view must be the root inflated from activity_cs_chat_message, because the result is cast
   * to this type.
   */
  public static CSChatMessageActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CSChatMessageActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (CSChatMessageActivityBinding)bind(component, view, R.layout.activity_cs_chat_message);
  }
}
