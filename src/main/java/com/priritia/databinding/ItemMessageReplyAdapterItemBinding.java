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
 * Binding of layout item_message_reply_adapter_item: one field per view with an id, as the code uses them.
 */
public abstract class ItemMessageReplyAdapterItemBinding extends ViewDataBinding {
  /**
   * NonNull because item_message_reply_adapter_item always has a content view. It fills slot 1 in
   * the subclass.
   */
  @NonNull
  public final android.widget.TextView content;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing observable is bound.
   */
  protected ItemMessageReplyAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ItemMessageReplyAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root. With false, root is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageReplyAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageReplyAdapterItemBinding>inflateInternal(inflater, R.layout.item_message_reply_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageReplyAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageReplyAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root element gets no layout params from a parent.
    return ViewDataBinding.<ItemMessageReplyAdapterItemBinding>inflateInternal(inflater, R.layout.item_message_reply_adapter_item, null, false, component);
  }

  public static ItemMessageReplyAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageReplyAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_message_reply_adapter_item layout.
    return (ItemMessageReplyAdapterItemBinding)bind(component, view, R.layout.item_message_reply_adapter_item);
  }
}
