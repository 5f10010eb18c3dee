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
 * Binding of layout settings_change_psw_fragment: one field per view with an id, as the code uses them.
 */
public abstract class SettingsChangePswFragmentBinding extends ViewDataBinding {
  /**
   * Each field below holds the view with the matching id in settings_change_psw_fragment; all are
   * final and set once by the constructor.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clData;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clEditCode;

  @NonNull
  public final android.widget.EditText clEditCode1;

  @NonNull
  public final android.widget.EditText clEditCode2;

  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final com.obnotro.base.view.ClearEditText editCode;

  @NonNull
  public final android.widget.TextView getCode;

  @NonNull
  public final android.widget.ImageView ivEye;

  @NonNull
  public final android.widget.ImageView ivEye2;

  @NonNull
  public final android.widget.FrameLayout layoutNoData;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView toBindTv;

  @NonNull
  public final android.widget.TextView tvNoData;

  @NonNull
  public final android.widget.TextView tvPhoneEmail;

  @NonNull
  public final android.widget.TextView phone;

  @NonNull
  public final android.widget.TextView email;

  @NonNull
  public final android.widget.EditText editCode1;

  @NonNull
  public final android.widget.EditText editCode2;

  /**
   * Parameter order is the contract with the subclass. Each argument is the view cast from one
   * slot of the mapped bindings array, so adding or moving a view means changing both lists
   * together.
   */
  protected SettingsChangePswFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout clData,
      androidx.constraintlayout.widget.ConstraintLayout clEditCode,
      android.widget.EditText clEditCode1,
      android.widget.EditText clEditCode2,
      android.widget.TextView confirm,
      com.obnotro.base.view.ClearEditText editCode,
      android.widget.TextView getCode,
      android.widget.ImageView ivEye,
      android.widget.ImageView ivEye2,
      android.widget.FrameLayout layoutNoData,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView toBindTv,
      android.widget.TextView tvNoData,
      android.widget.TextView tvPhoneEmail,
      android.widget.TextView phone,
      android.widget.TextView email,
      android.widget.EditText editCode1,
      android.widget.EditText editCode2) {
    // _localFieldCount is the number of observable fields the binding tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clData = clData;
    this.clEditCode = clEditCode;
    this.clEditCode1 = clEditCode1;
    this.clEditCode2 = clEditCode2;
    this.confirm = confirm;
    this.editCode = editCode;
    this.getCode = getCode;
    this.ivEye = ivEye;
    this.ivEye2 = ivEye2;
    this.layoutNoData = layoutNoData;
    this.titleBar = titleBar;
    this.toBindTv = toBindTv;
    this.tvNoData = tvNoData;
    this.tvPhoneEmail = tvPhoneEmail;
    this.phone = phone;
    this.email = email;
    this.editCode1 = editCode1;
    this.editCode2 = editCode2;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters. With true, the
   * inflated views are also added to it.
   */
  @NonNull
  public static SettingsChangePswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component is handed to the binding as its DataBindingComponent and may be null.
   */
  @NonNull
  @Deprecated
  public static SettingsChangePswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsChangePswFragmentBinding>inflateInternal(inflater, R.layout.settings_change_psw_fragment, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout_ attributes on the root element are not resolved against a
   * parent.
   */
  @NonNull
  public static SettingsChangePswFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsChangePswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SettingsChangePswFragmentBinding>inflateInternal(inflater, R.layout.settings_change_psw_fragment, null, false, component);
  }

  /**
   * The view must be the root of an inflated settings_change_psw_fragment, since the result is
   * cast without a check here.
   */
  public static SettingsChangePswFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsChangePswFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingsChangePswFragmentBinding)bind(component, view, R.layout.settings_change_psw_fragment);
  }
}
