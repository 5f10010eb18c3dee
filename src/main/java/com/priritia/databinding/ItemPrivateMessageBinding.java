/*
 * Holds typed references to the nine views of the item_private_message layout and offers static
 * factories that return a binding, either by inflating that layout or by wrapping a view already
 * inflated from it. Each factory without a component argument forwards to its deprecated twin with
 * DataBindingUtil's default component, and those twins end in ViewDataBinding's inflateInternal or
 * bind with the fixed layout id. The concrete subclass ItemPrivateMessageBindingImpl fills every
 * field through the protected constructor, so callers only read them.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.utils.MessageLeftLayout;
import com.priritia.R;

public abstract class ItemPrivateMessageBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBody;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView delete;

  @NonNull
  public final ImageView headImg;

  @NonNull
  public final View line;

  /**
   * The subclass fills this from slot 0 of the mapped views, so it is the root of the inflated
   * layout, the same view the binding reports as its root.
   */
  @NonNull
  public final MessageLeftLayout slide;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView unread;

  /**
   * Every view field is final and is assigned exactly once here, after the required super call;
   * the subclass passes 0 as _localFieldCount because this layout observes no fields.
   */
  protected ItemPrivateMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBody, TextView content, TextView delete, ImageView headImg, View line,
      MessageLeftLayout slide, TextView tvName, TextView tvTime, TextView unread) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBody = clBody;
    this.content = content;
    this.delete = delete;
    this.headImg = headImg;
    this.line = line;
    this.slide = slide;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.unread = unread;
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only supplies layout
   * params, as with LayoutInflater.
   */
  @NonNull
  public static ItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static ItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the binding returned always matches this class and its nine
    // fields.
    return ViewDataBinding.<ItemPrivateMessageBinding>inflateInternal(inflater, R.layout.item_private_message, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent layout params
    // until a caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static ItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrivateMessageBinding>inflateInternal(inflater, R.layout.item_private_message, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one; the view is expected to be the root of an
   * item_private_message layout.
   */
  public static ItemPrivateMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static ItemPrivateMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the lookup is keyed to item_private_message, which maps to this
    // binding type.
    return (ItemPrivateMessageBinding)bind(component, view, R.layout.item_private_message);
  }
}
