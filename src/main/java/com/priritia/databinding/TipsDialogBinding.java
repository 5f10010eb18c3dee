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
 * Binding of layout tips_dialog: one field per view with an id, as the code uses them.
 */
public abstract class TipsDialogBinding extends ViewDataBinding {
  /**
   * Each field is final and non-null, so the tips_dialog layout must keep views with the ids
   * close_img, content and set_psw.
   */
  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView setPsw;

  /**
   * Subclasses pass the three views taken from the mapped bindings array; _localFieldCount is the
   * number of observed fields, 0 here.
   */
  protected TipsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView closeImg,
      android.widget.TextView content,
      android.widget.TextView setPsw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.content = content;
    this.setPsw = setPsw;
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil; with attachToRoot true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TipsDialogBinding>inflateInternal(inflater, R.layout.tips_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so no parent layout params apply and the view is not attached anywhere.
    return ViewDataBinding.<TipsDialogBinding>inflateInternal(inflater, R.layout.tips_dialog, null, false, component);
  }

  public static TipsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a tips_dialog tree.
    return (TipsDialogBinding)bind(component, view, R.layout.tips_dialog);
  }
}
