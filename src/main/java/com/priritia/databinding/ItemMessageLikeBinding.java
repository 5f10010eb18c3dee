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
 * Binding of layout item_message_like: one field per view with an id, as the code uses them.
 */
public abstract class ItemMessageLikeBinding extends ViewDataBinding {
  /**
   * line is a plain View, while the other five are ImageView or TextView. All are NonNull because
   * the layout always holds them.
   */
  @NonNull
  public final android.view.View line;

  @NonNull
  public final android.widget.ImageView headImg;

  @NonNull
  public final android.widget.TextView tvTime;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView operate;

  /**
   * Six views in slot order 1 to 6. Any reordering here must be matched in the subclass call.
   */
  protected ItemMessageLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View line,
      android.widget.ImageView headImg,
      android.widget.TextView tvTime,
      android.widget.TextView title,
      android.widget.TextView tvName,
      android.widget.TextView operate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.headImg = headImg;
    this.tvTime = tvTime;
    this.title = title;
    this.tvName = tvName;
    this.operate = operate;
  }

  @NonNull
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. root is optional, and the view is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageLikeBinding>inflateInternal(inflater, R.layout.item_message_like, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMessageLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMessageLikeBinding>inflateInternal(inflater, R.layout.item_message_like, null, false, component);
  }

  /**
   * view must be the root of an item_message_like layout.
   */
  public static ItemMessageLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageLikeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMessageLikeBinding)bind(component, view, R.layout.item_message_like);
  }
}
