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
 * Binding of layout quick_pay_tip_dialog: one field per view with an id, as the code uses them.
 */
public abstract class QuickPayTipDialogBinding extends ViewDataBinding {
  /**
   * This layout has no views with ids, so there are no fields. Only the root is reachable, through
   * getRoot().
   */
  protected QuickPayTipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static QuickPayTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickPayTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<QuickPayTipDialogBinding>inflateInternal(inflater, R.layout.quick_pay_tip_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static QuickPayTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuickPayTipDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so no container resolves the root's layout params.
    return ViewDataBinding.<QuickPayTipDialogBinding>inflateInternal(inflater, R.layout.quick_pay_tip_dialog, null, false, component);
  }

  /**
   * The view must be the root of quick_pay_tip_dialog for the cast to hold.
   */
  public static QuickPayTipDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickPayTipDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (QuickPayTipDialogBinding)bind(component, view, R.layout.quick_pay_tip_dialog);
  }
}
