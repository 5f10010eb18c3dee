/*
 * Declares the typed binding for the message center head layout and exposes its single
 * RecyclerView. Each static factory ends in the data-binding library. The inflate and bind
 * overloads without a component fill in DataBindingUtil's default component. They forward to the
 * deprecated overloads, which pass R.layout.message_center_head to inflateInternal or bind. The
 * generated subclass supplies the view for the constructor.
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

import com.priritia.R;

public abstract class MessageCenterHeadBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcv;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. The implementation
   * passes 0.
   */
  protected MessageCenterHeadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rcv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcv = rcv;
  }

  @NonNull
  public static MessageCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplying a parent lets the inflater use that parent for the root's layout params.
    // attachToRoot decides whether the root is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} with {@link
   * androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MessageCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MessageCenterHeadBinding>inflateInternal(inflater, R.layout.message_center_head, root, attachToRoot, component);
  }

  @NonNull
  public static MessageCenterHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} with {@link androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MessageCenterHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false. The caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<MessageCenterHeadBinding>inflateInternal(inflater, R.layout.message_center_head, null, false, component);
  }

  @NonNull
  public static MessageCenterHeadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} with {@link androidx.databinding.DataBindingComponent}
   */
  @NonNull
  @Deprecated
  public static MessageCenterHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the library resolves this layout id to a MessageCenterHeadBinding
    // implementation, so the view should be the root of that layout.
    return (MessageCenterHeadBinding)bind(component, view, R.layout.message_center_head);
  }
}
