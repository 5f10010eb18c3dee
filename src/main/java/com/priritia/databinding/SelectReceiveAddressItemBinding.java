/*
 * Gives typed access to the views of the select_receive_address_item layout, with static factories
 * that inflate that layout or bind a view already built from it. Every factory routes to
 * ViewDataBinding with R.layout.select_receive_address_item. The factories without a component
 * parameter use DataBindingUtil.getDefaultComponent(). The protected constructor only stores the
 * views that SelectReceiveAddressItemBindingImpl looks up; none of them is the root, which the
 * subclass keeps privately.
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

import com.priritia.R;

public abstract class SelectReceiveAddressItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout addressLayout;

  @NonNull
  public final TextView defaultLabel;

  @NonNull
  public final TextView deleteTv;

  @NonNull
  public final TextView detailAddress;

  /**
   * This is typed as a plain View, so only general View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView phoneNum;

  @NonNull
  public final TextView setDefault;

  @NonNull
  public final TextView userName;

  /**
   * Arguments follow alphabetical field order, so the subclass supplies, for instance, deleteTv
   * from slot 8 and userName from slot 2.
   */
  protected SelectReceiveAddressItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout addressLayout, TextView defaultLabel,
      TextView deleteTv, TextView detailAddress, View line, TextView phoneNum, TextView setDefault,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLayout = addressLayout;
    this.defaultLabel = defaultLabel;
    this.deleteTv = deleteTv;
    this.detailAddress = detailAddress;
    this.line = line;
    this.phoneNum = phoneNum;
    this.setDefault = setDefault;
    this.userName = userName;
  }

  @NonNull
  public static SelectReceiveAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectReceiveAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectReceiveAddressItemBinding>inflateInternal(inflater, R.layout.select_receive_address_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectReceiveAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectReceiveAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelectReceiveAddressItemBinding>inflateInternal(inflater, R.layout.select_receive_address_item, null, false, component);
  }

  public static SelectReceiveAddressItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectReceiveAddressItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component is passed on unchanged, and the base class result is cast to this type.
    return (SelectReceiveAddressItemBinding)bind(component, view, R.layout.select_receive_address_item);
  }
}
