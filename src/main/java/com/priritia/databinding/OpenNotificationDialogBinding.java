/*
 * Exposes the open_notification_dialog layout's two text views, agree and cancelTv, as public
 * final fields, and offers static factories that either inflate that layout or attach to a view
 * already built from it. The shorter inflate and bind overloads fetch DataBindingUtil's default
 * component and pass it to the overloads that take an Object component. Those overloads hand the
 * fixed layout id to ViewDataBinding, which builds the concrete binding. That binding fills the
 * two fields through the protected constructor, so callers reach the views only through the
 * returned object.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class OpenNotificationDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView agree;

  @NonNull
  public final TextView cancelTv;

  /**
   * Takes views the concrete subclass has already located in the layout, and forwards
   * _localFieldCount to ViewDataBinding untouched.
   */
  protected OpenNotificationDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView agree, TextView cancelTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.cancelTv = cancelTv;
  }

  @NonNull
  public static OpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil currently holds as its default, so every binding
    // made here shares that setting.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // As with LayoutInflater, root supplies layout params for the inflated view, and attachToRoot
    // decides whether the view is also added to root as a child.
    return ViewDataBinding.<OpenNotificationDialogBinding>inflateInternal(inflater, R.layout.open_notification_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static OpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static OpenNotificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned view has no parent layout
    // params and stays detached until the caller adds it.
    return ViewDataBinding.<OpenNotificationDialogBinding>inflateInternal(inflater, R.layout.open_notification_dialog, null, false, component);
  }

  public static OpenNotificationDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static OpenNotificationDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind resolves a binding for this layout id, and the cast relies on the view having
    // been inflated from open_notification_dialog.
    return (OpenNotificationDialogBinding)bind(component, view, R.layout.open_notification_dialog);
  }
}
