/*
 * Exposes the views of the settings_bind_phone_fragment layout as final fields, including three
 * ClearEditText inputs, two TextViews, three ConstraintLayout groups and an AppTitleBar. It also
 * offers static ways to inflate that layout or bind an existing view. Every overload ends in
 * ViewDataBinding with R.layout.settings_bind_phone_fragment, and the ones without a component
 * argument forward DataBindingUtil.getDefaultComponent(). The fields are set only through the
 * protected constructor, so a subclass must locate every view before calling super.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.base.view.ClearEditText;
import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class SettingsBindPhoneFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  @NonNull
  public final ClearEditText editCode;

  @NonNull
  public final ClearEditText editPhone;

  @NonNull
  public final ClearEditText editPsw;

  @NonNull
  public final TextView getCode;

  @NonNull
  public final ConstraintLayout inputMsgLayout;

  @NonNull
  public final ConstraintLayout inputPhoneNumLayout;

  @NonNull
  public final ConstraintLayout inputPhonePswLayout;

  @NonNull
  public final AppTitleBar titleBar;

  /**
   * Each argument is stored as given, in the same order as the fields are declared. Adding a view
   * to the layout therefore means adding a parameter here and passing it from the subclass.
   */
  protected SettingsBindPhoneFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirm, ClearEditText editCode, ClearEditText editPhone,
      ClearEditText editPsw, TextView getCode, ConstraintLayout inputMsgLayout,
      ConstraintLayout inputPhoneNumLayout, ConstraintLayout inputPhonePswLayout,
      AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.editPsw = editPsw;
    this.getCode = getCode;
    this.inputMsgLayout = inputMsgLayout;
    this.inputPhoneNumLayout = inputPhoneNumLayout;
    this.inputPhonePswLayout = inputPhonePswLayout;
    this.titleBar = titleBar;
  }

  @NonNull
  public static SettingsBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the result's root is already a child of root; with false, the caller
    // must add it to a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SettingsBindPhoneFragmentBinding>inflateInternal(inflater, R.layout.settings_bind_phone_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SettingsBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned binding's root has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SettingsBindPhoneFragmentBinding>inflateInternal(inflater, R.layout.settings_bind_phone_fragment, null, false, component);
  }

  public static SettingsBindPhoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsBindPhoneFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view inflated from settings_bind_phone_fragment and
    // casts it to this type.
    return (SettingsBindPhoneFragmentBinding)bind(component, view, R.layout.settings_bind_phone_fragment);
  }
}
