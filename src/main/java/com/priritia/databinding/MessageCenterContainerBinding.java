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
 * Binding of layout message_center_container: one field per view with an id, as the code uses them.
 */
public abstract class MessageCenterContainerBinding extends ViewDataBinding {
  /**
   * No view in this layout has an id the code uses, so the binding holds only the root, reached
   * through getRoot().
   */
  protected MessageCenterContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MessageCenterContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. Only the deprecated overload passes another one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageCenterContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageCenterContainerBinding>inflateInternal(inflater, R.layout.message_center_container, root, attachToRoot, component);
  }

  @NonNull
  public static MessageCenterContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attach false, the root is neither attached nor given a parent's
    // layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageCenterContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<MessageCenterContainerBinding>inflateInternal(inflater, R.layout.message_center_container, null, false, component);
  }

  public static MessageCenterContainerBinding bind(@NonNull View view) {
    // Wraps an existing message_center_container view instead of inflating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageCenterContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (MessageCenterContainerBinding)bind(component, view, R.layout.message_center_container);
  }
}
