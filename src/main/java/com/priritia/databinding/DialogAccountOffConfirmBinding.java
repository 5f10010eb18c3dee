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
 * Binding of layout dialog_account_off_confirm: one field per view with an id, as the code uses them.
 */
public abstract class DialogAccountOffConfirmBinding extends ViewDataBinding {
  /**
   * cancel, close, confirm and content share their names with the mention dialog's binding, but
   * each class resolves its own layout.
   */
  @NonNull
  public final android.widget.TextView cancel;

  @NonNull
  public final android.widget.ImageView close;

  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.widget.TextView content;

  /**
   * editCode is a ClearEditText from com.obnotro.base.view, and its id in the layout must use that
   * type.
   */
  @NonNull
  public final com.obnotro.base.view.ClearEditText editCode;

  /**
   * getCode is a TextView, so the layout must declare a TextView or a subclass for get_code.
   */
  @NonNull
  public final android.widget.TextView getCode;

  @NonNull
  public final android.widget.ImageView ivEmail;

  @NonNull
  public final android.widget.ImageView ivPhone;

  @NonNull
  public final android.widget.TextView tvAppeal;

  @NonNull
  public final android.widget.TextView tvEmail;

  @NonNull
  public final android.widget.TextView tvPhone;

  /**
   * Eleven views, in the same order as slots 1 to 11 of the subclass. Reordering the parameters
   * here means reordering the casts there.
   */
  protected DialogAccountOffConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView cancel,
      android.widget.ImageView close,
      android.widget.TextView confirm,
      android.widget.TextView content,
      com.obnotro.base.view.ClearEditText editCode,
      android.widget.TextView getCode,
      android.widget.ImageView ivEmail,
      android.widget.ImageView ivPhone,
      android.widget.TextView tvAppeal,
      android.widget.TextView tvEmail,
      android.widget.TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.close = close;
    this.confirm = confirm;
    this.content = content;
    this.editCode = editCode;
    this.getCode = getCode;
    this.ivEmail = ivEmail;
    this.ivPhone = ivPhone;
    this.tvAppeal = tvAppeal;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public static DialogAccountOffConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component. With attachToRoot true and a non-null root, the
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountOffConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogAccountOffConfirmBinding>inflateInternal(inflater, R.layout.dialog_account_off_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static DialogAccountOffConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogAccountOffConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the view comes back detached.
    return ViewDataBinding.<DialogAccountOffConfirmBinding>inflateInternal(inflater, R.layout.dialog_account_off_confirm, null, false, component);
  }

  public static DialogAccountOffConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogAccountOffConfirmBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of dialog_account_off_confirm, and the result is cast to this
    // type.
    return (DialogAccountOffConfirmBinding)bind(component, view, R.layout.dialog_account_off_confirm);
  }
}
