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
 * Binding of layout dialog_select_topic: one field per view with an id, as the code uses them.
 */
public abstract class DialogSelectTopicBinding extends ViewDataBinding {
  /**
   * Final fields, set once in the constructor from views mapped by id and assumed non-null.
   */
  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.TextView hot;

  @NonNull
  public final android.widget.TextView tvNew;

  protected DialogSelectTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancel,
      android.widget.TextView hot,
      android.widget.TextView tvNew) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.hot = hot;
    this.tvNew = tvNew;
  }

  @NonNull
  public static DialogSelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the layout is added to root. A null root gives no parent layout
    // params.
    return ViewDataBinding.<DialogSelectTopicBinding>inflateInternal(inflater, R.layout.dialog_select_topic, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and no attaching.
    return ViewDataBinding.<DialogSelectTopicBinding>inflateInternal(inflater, R.layout.dialog_select_topic, null, false, component);
  }

  public static DialogSelectTopicBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated dialog_select_topic.
    return (DialogSelectTopicBinding)bind(component, view, R.layout.dialog_select_topic);
  }
}
