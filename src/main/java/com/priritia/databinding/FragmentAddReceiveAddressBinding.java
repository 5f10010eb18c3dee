/*
 * Declares typed view holders for the add-receive-address layout, along with the static factories
 * that produce them. Each public final field is set once in the constructor from the argument in
 * its position, so a subclass must pass the views in exactly that parameter order. The inflate
 * overloads without a component fetch DataBindingUtil's default component and forward to the
 * deprecated overloads, which call inflateInternal with R.layout.fragment_add_receive_address.
 * bind does the same for an existing view.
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

public abstract class FragmentAddReceiveAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final ClearEditText detailAdddressEt;

  @NonNull
  public final ConstraintLayout detailAddressLayout;

  @NonNull
  public final TextView detailAddressTv;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final ClearEditText phoneNumEt;

  @NonNull
  public final ConstraintLayout phoneNumLayout;

  @NonNull
  public final TextView phoneNumTv;

  @NonNull
  public final ClearEditText receiveEt;

  @NonNull
  public final ConstraintLayout receiveEtLayout;

  @NonNull
  public final TextView receiveTv;

  @NonNull
  public final TextView setDefaultAddress;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView zone;

  @NonNull
  public final ConstraintLayout zoneLayout;

  @NonNull
  public final TextView zoneTv;

  /**
   * Parameter order matters. A view passed in the wrong position lands in the wrong field, and
   * nothing checks it beyond the declared types; for example, the ClearEditText arguments are
   * interchangeable here.
   */
  protected FragmentAddReceiveAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmBtn, ClearEditText detailAdddressEt, ConstraintLayout detailAddressLayout,
      TextView detailAddressTv, ConstraintLayout editLayout, ClearEditText phoneNumEt,
      ConstraintLayout phoneNumLayout, TextView phoneNumTv, ClearEditText receiveEt,
      ConstraintLayout receiveEtLayout, TextView receiveTv, TextView setDefaultAddress,
      AppTitleBar titleBar, TextView zone, ConstraintLayout zoneLayout, TextView zoneTv) {
    // _localFieldCount is the number of observable fields the binding watches, and the Impl
    // subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.detailAdddressEt = detailAdddressEt;
    this.detailAddressLayout = detailAddressLayout;
    this.detailAddressTv = detailAddressTv;
    this.editLayout = editLayout;
    this.phoneNumEt = phoneNumEt;
    this.phoneNumLayout = phoneNumLayout;
    this.phoneNumTv = phoneNumTv;
    this.receiveEt = receiveEt;
    this.receiveEtLayout = receiveEtLayout;
    this.receiveTv = receiveTv;
    this.setDefaultAddress = setDefaultAddress;
    this.titleBar = titleBar;
    this.zone = zone;
    this.zoneLayout = zoneLayout;
    this.zoneTv = zoneTv;
  }

  @NonNull
  public static FragmentAddReceiveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component may be null when none has been set, and the deprecated overload
    // accepts null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddReceiveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentAddReceiveAddressBinding>inflateInternal(inflater, R.layout.fragment_add_receive_address, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentAddReceiveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddReceiveAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the root is inflated detached, and the caller must add it to
    // a hierarchy.
    return ViewDataBinding.<FragmentAddReceiveAddressBinding>inflateInternal(inflater, R.layout.fragment_add_receive_address, null, false, component);
  }

  public static FragmentAddReceiveAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAddReceiveAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of fragment_add_receive_address.
    return (FragmentAddReceiveAddressBinding)bind(component, view, R.layout.fragment_add_receive_address);
  }
}
