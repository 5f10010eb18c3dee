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
 * Binding of layout update_dialog_layout: one field per view with an id, as the code uses them.
 */
public abstract class UpdateDialogLayoutBinding extends ViewDataBinding {
  /**
   * No view fields exist, so callers reach the views of update_dialog_layout only through
   * getRoot().
   */
  protected UpdateDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UpdateDialogLayoutBinding>inflateInternal(inflater, R.layout.update_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateDialogLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Not attached and no parent layout params; a caller adding the view to a container must
    // supply them.
    return ViewDataBinding.<UpdateDialogLayoutBinding>inflateInternal(inflater, R.layout.update_dialog_layout, null, false, component);
  }

  public static UpdateDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an update_dialog_layout tree.
    return (UpdateDialogLayoutBinding)bind(component, view, R.layout.update_dialog_layout);
  }
}
