/*
 * Exposes typed references to the ten TextViews of the dialog_wish_low_reminder layout, with
 * static factories that inflate the layout or bind to a view already inflated from it. Overloads
 * without a component argument look up the default binding component and delegate to the
 * deprecated versions. Those versions hand R.layout.dialog_wish_low_reminder to
 * ViewDataBinding.inflateInternal, or to ViewDataBinding's bind. The concrete subclass sets every
 * view field exactly once through the protected constructor.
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

public abstract class DialogWishLowReminderBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView copy;

  @NonNull
  public final TextView follow;

  @NonNull
  public final TextView num1;

  @NonNull
  public final TextView num2;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView wechatText;

  /**
   * The ten views arrive in alphabetical field order, from confirm to wechatText. A subclass must
   * pass them in exactly that order, because each is copied straight into its final field.
   */
  protected DialogWishLowReminderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirm, TextView copy, TextView follow, TextView num1,
      TextView num2, TextView tip, TextView tip2, TextView title, TextView tvBind,
      TextView wechatText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.copy = copy;
    this.follow = follow;
    this.num1 = num1;
    this.num2 = num2;
    this.tip = tip;
    this.tip2 = tip2;
    this.title = title;
    this.tvBind = tvBind;
    this.wechatText = wechatText;
  }

  @NonNull
  public static DialogWishLowReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument component overload, so the result has a null parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogWishLowReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent false gives a detached root. A non-null parent with true
    // adds the tree to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogWishLowReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogWishLowReminderBinding>inflateInternal(inflater, R.layout.dialog_wish_low_reminder, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogWishLowReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, any layout parameters declared on the layout's root are not applied when
    // the view is inflated.
    return ViewDataBinding.<DialogWishLowReminderBinding>inflateInternal(inflater, R.layout.dialog_wish_low_reminder, null, false, component);
  }

  @Nullable
  public static DialogWishLowReminderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static DialogWishLowReminderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The return value is annotated nullable, so callers should check it before touching the view
    // fields.
    return (DialogWishLowReminderBinding)bind(component, view, R.layout.dialog_wish_low_reminder);
  }
}
