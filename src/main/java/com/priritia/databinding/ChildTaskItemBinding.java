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
 * Binding of layout child_task_item: one field per view with an id, as the code uses them.
 */
public abstract class ChildTaskItemBinding extends ViewDataBinding {
  /**
   * All nine views are non-null. Their order in the constructor decides which binding slot each
   * one is filled from.
   */
  @NonNull
  public final android.widget.TextView childTitle;

  @NonNull
  public final android.widget.TextView attributeLimitCondition;

  @NonNull
  public final android.widget.TextView attributeName;

  @NonNull
  public final android.widget.TextView content3;

  @NonNull
  public final android.widget.TextView title2;

  @NonNull
  public final android.widget.TextView content2;

  @NonNull
  public final android.widget.TextView limitCondition;

  @NonNull
  public final android.widget.TextView btn;

  @NonNull
  public final android.widget.TextView copyInviteLink;

  /**
   * Every parameter is a TextView, so a reordered argument still compiles and casts but puts text
   * into the wrong view.
   */
  protected ChildTaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView childTitle,
      android.widget.TextView attributeLimitCondition,
      android.widget.TextView attributeName,
      android.widget.TextView content3,
      android.widget.TextView title2,
      android.widget.TextView content2,
      android.widget.TextView limitCondition,
      android.widget.TextView btn,
      android.widget.TextView copyInviteLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childTitle = childTitle;
    this.attributeLimitCondition = attributeLimitCondition;
    this.attributeName = attributeName;
    this.content3 = content3;
    this.title2 = title2;
    this.content2 = content2;
    this.limitCondition = limitCondition;
    this.btn = btn;
    this.copyInviteLink = copyInviteLink;
  }

  @NonNull
  public static ChildTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root, yet the binding still wraps the layout's
    // own root.
    return ViewDataBinding.<ChildTaskItemBinding>inflateInternal(inflater, R.layout.child_task_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChildTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChildTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, root layout_* attributes are not applied until the view is attached.
    return ViewDataBinding.<ChildTaskItemBinding>inflateInternal(inflater, R.layout.child_task_item, null, false, component);
  }

  public static ChildTaskItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChildTaskItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated child_task_item, because the cast assumes a binding
    // of this type.
    return (ChildTaskItemBinding)bind(component, view, R.layout.child_task_item);
  }
}
