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
 * Binding of layout dialog_login_help: one field per view with an id, as the code uses them.
 */
public abstract class DialogLoginHelpBinding extends ViewDataBinding {
  /**
   * Final fields, set once in the constructor from the views mapped by id and assumed non-null.
   */
  @NonNull
  public final android.widget.FrameLayout clDialog;

  @NonNull
  public final android.widget.TextView tvFindPsw;

  @NonNull
  public final android.widget.TextView tvOther;

  protected DialogLoginHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout clDialog,
      android.widget.TextView tvFindPsw,
      android.widget.TextView tvOther) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.clDialog = clDialog;
    this.tvFindPsw = tvFindPsw;
    this.tvOther = tvOther;
  }

  @NonNull
  public static DialogLoginHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the layout is added to root. With a null root, no parent layout
    // params apply.
    return ViewDataBinding.<DialogLoginHelpBinding>inflateInternal(inflater, R.layout.dialog_login_help, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLoginHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLoginHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: the root is null and it is not attached.
    return ViewDataBinding.<DialogLoginHelpBinding>inflateInternal(inflater, R.layout.dialog_login_help, null, false, component);
  }

  public static DialogLoginHelpBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLoginHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated dialog_login_help.
    return (DialogLoginHelpBinding)bind(component, view, R.layout.dialog_login_help);
  }
}
