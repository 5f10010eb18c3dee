/*
 * Exposes three views of item_server_msg_layout, iv, tvContent and tvTime, and offers static
 * factories that return a binding by inflating that layout or by wrapping a view already inflated
 * from it. Factories without a component argument forward DataBindingUtil's default component to
 * deprecated twins, which call ViewDataBinding's inflateInternal or bind with the fixed layout id.
 * ItemServerMsgLayoutBindingImpl fills the fields through the protected constructor; the layout's
 * root is kept by that subclass rather than exposed here.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class ItemServerMsgLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTime;

  /**
   * Each final field is set once, after the required super call; the subclass passes 0 as
   * _localFieldCount because nothing is observed.
   */
  protected ItemServerMsgLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, TextView tvContent, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  /**
   * With attachToRoot true the view is added to root; with false, root only lends layout params.
   */
  @NonNull
  public static ItemServerMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemServerMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The fixed layout id keeps the result matched to this binding type.
    return ViewDataBinding.<ItemServerMsgLayoutBinding>inflateInternal(inflater, R.layout.item_server_msg_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemServerMsgLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemServerMsgLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemServerMsgLayoutBinding>inflateInternal(inflater, R.layout.item_server_msg_layout, null, false, component);
  }

  /**
   * The view is expected to be the root of an item_server_msg_layout layout.
   */
  public static ItemServerMsgLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemServerMsgLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup being keyed to item_server_msg_layout.
    return (ItemServerMsgLayoutBinding)bind(component, view, R.layout.item_server_msg_layout);
  }
}
