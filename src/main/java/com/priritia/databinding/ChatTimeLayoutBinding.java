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
 * Binding of layout chat_time_layout: one field per view with an id, as the code uses them.
 */
public abstract class ChatTimeLayoutBinding extends ViewDataBinding {
  /**
   * Takes no views beyond the root, because chat_time_layout gives the code no ids to hold.
   */
  protected ChatTimeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChatTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, yet the binding still wraps the layout's
    // own root.
    return ViewDataBinding.<ChatTimeLayoutBinding>inflateInternal(inflater, R.layout.chat_time_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ChatTimeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatTimeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, root layout_* attributes are not applied until the caller attaches the
    // view.
    return ViewDataBinding.<ChatTimeLayoutBinding>inflateInternal(inflater, R.layout.chat_time_layout, null, false, component);
  }

  public static ChatTimeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatTimeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated chat_time_layout.
    return (ChatTimeLayoutBinding)bind(component, view, R.layout.chat_time_layout);
  }
}
