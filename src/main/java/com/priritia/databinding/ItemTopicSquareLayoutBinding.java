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
 * Binding of layout item_topic_square_layout: one field per view with an id, as the code uses them.
 */
public abstract class ItemTopicSquareLayoutBinding extends ViewDataBinding {
  /**
   * topicType is a plain View, not a TextView. All four fields are set once in the constructor and
   * are not null afterwards.
   */
  @NonNull
  public final android.view.View topicType;

  @NonNull
  public final android.widget.TextView topicTitle;

  @NonNull
  public final android.widget.TextView tvRead;

  @NonNull
  public final android.widget.TextView tvDiscuss;

  /**
   * The views must be passed in this order, which is the slot order they are read from.
   */
  protected ItemTopicSquareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View topicType,
      android.widget.TextView topicTitle,
      android.widget.TextView tvRead,
      android.widget.TextView tvDiscuss) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topicType = topicType;
    this.topicTitle = topicTitle;
    this.tvRead = tvRead;
    this.tvDiscuss = tvDiscuss;
  }

  /**
   * Uses the default component. With attachToRoot true, the inflated view is also added to root.
   */
  @NonNull
  public static ItemTopicSquareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicSquareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicSquareLayoutBinding>inflateInternal(inflater, R.layout.item_topic_square_layout, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes go unused until the view is added to one.
   */
  @NonNull
  public static ItemTopicSquareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTopicSquareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemTopicSquareLayoutBinding>inflateInternal(inflater, R.layout.item_topic_square_layout, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_topic_square_layout, because the lookup goes by
   * that layout id.
   */
  public static ItemTopicSquareLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopicSquareLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopicSquareLayoutBinding)bind(component, view, R.layout.item_topic_square_layout);
  }
}
