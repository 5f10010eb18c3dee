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
 * Binding of layout item_message_reply: one field per view with an id, as the code uses them.
 */
public abstract class ItemMessageReplyBinding extends ViewDataBinding {
  /**
   * Each of the seven view fields is set once in the constructor from a view with an id in
   * item_message_reply and is not null afterwards.
   */
  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.ImageView headImg;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvContent;

  @NonNull
  public final android.widget.TextView operate;

  /**
   * The parameter order of the views matches the slot order the subclass reads them from, slots 1
   * to 7.
   */
  protected ItemMessageReplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View line,
      android.widget.ImageView headImg,
      android.widget.TextView tvTime,
      android.widget.TextView tvName,
      android.widget.TextView title,
      android.widget.TextView tvContent,
      android.widget.TextView operate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.headImg = headImg;
    this.tvTime = tvTime;
    this.tvName = tvName;
    this.title = title;
    this.tvContent = tvContent;
    this.operate = operate;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is also added to root.
   */
  @NonNull
  public static ItemMessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageReplyBinding>inflateInternal(inflater, R.layout.item_message_reply, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes have nothing to apply to until a caller adds the
   * view somewhere.
   */
  @NonNull
  public static ItemMessageReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageReplyBinding>inflateInternal(inflater, R.layout.item_message_reply, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_message_reply, because the lookup goes by that
   * layout id.
   */
  public static ItemMessageReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageReplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMessageReplyBinding)bind(component, view, R.layout.item_message_reply);
  }
}
