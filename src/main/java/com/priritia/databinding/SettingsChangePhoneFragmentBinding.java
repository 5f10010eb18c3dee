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
 * Binding of layout settings_change_phone_fragment: one field per view with an id, as the code uses them.
 */
public abstract class SettingsChangePhoneFragmentBinding extends ViewDataBinding {
  /**
   * The fields follow id indexes 1 to 17 in the Impl, in alphabetical order of id. Moving a field
   * or parameter on one side only puts the wrong cast on a view.
   */
  @NonNull
  public final android.view.View change;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clChange;

  @NonNull
  public final android.widget.FrameLayout clUnbind;

  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final android.view.View confirmUnbind;

  /**
   * editCode is the only ClearEditText. The other edit fields are typed as TextView.
   */
  @NonNull
  public final com.obnotro.base.view.ClearEditText editCode;

  @NonNull
  public final android.widget.TextView editMsgCode;

  @NonNull
  public final android.widget.TextView editNewCode;

  @NonNull
  public final android.widget.TextView editNewPhone;

  @NonNull
  public final android.widget.TextView editOldCode;

  @NonNull
  public final android.widget.TextView getCode;

  @NonNull
  public final android.widget.TextView getCodeNew;

  @NonNull
  public final android.widget.TextView getCodeOld;

  @NonNull
  public final android.widget.ImageView ivEye;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvPhone;

  @NonNull
  public final android.view.View unbind;

  /**
   * Seventeen view parameters follow the local field count, and the Impl passes them as
   * bindings[1] through bindings[17] in this order.
   */
  protected SettingsChangePhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View change,
      androidx.constraintlayout.widget.ConstraintLayout clChange,
      android.widget.FrameLayout clUnbind,
      android.widget.TextView confirm,
      android.view.View confirmUnbind,
      com.obnotro.base.view.ClearEditText editCode,
      android.widget.TextView editMsgCode,
      android.widget.TextView editNewCode,
      android.widget.TextView editNewPhone,
      android.widget.TextView editOldCode,
      android.widget.TextView getCode,
      android.widget.TextView getCodeNew,
      android.widget.TextView getCodeOld,
      android.widget.ImageView ivEye,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView tvPhone,
      android.view.View unbind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.change = change;
    this.clChange = clChange;
    this.clUnbind = clUnbind;
    this.confirm = confirm;
    this.confirmUnbind = confirmUnbind;
    this.editCode = editCode;
    this.editMsgCode = editMsgCode;
    this.editNewCode = editNewCode;
    this.editNewPhone = editNewPhone;
    this.editOldCode = editOldCode;
    this.getCode = getCode;
    this.getCodeNew = getCodeNew;
    this.getCodeOld = getCodeOld;
    this.ivEye = ivEye;
    this.titleBar = titleBar;
    this.tvPhone = tvPhone;
    this.unbind = unbind;
  }

  @NonNull
  public static SettingsChangePhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload delegates with the default component. With attachToRoot true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsChangePhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsChangePhoneFragmentBinding>inflateInternal(inflater, R.layout.settings_change_phone_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsChangePhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsChangePhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and nothing is attached, so the view is returned detached and without
    // container layout params.
    return ViewDataBinding.<SettingsChangePhoneFragmentBinding>inflateInternal(inflater, R.layout.settings_change_phone_fragment, null, false, component);
  }

  public static SettingsChangePhoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsChangePhoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of settings_change_phone_fragment.
    return (SettingsChangePhoneFragmentBinding)bind(component, view, R.layout.settings_change_phone_fragment);
  }
}
