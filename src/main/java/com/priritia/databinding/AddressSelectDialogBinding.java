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
 * Binding of layout address_select_dialog: one field per view with an id, as the code uses them.
 */
public abstract class AddressSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView city;

  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final android.widget.TextView province;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvAddress;

  @NonNull
  public final android.widget.TextView zone;

  /**
   * Fields are final and assigned once here. The Impl passes the views in the order of their id
   * slots, 1 to 5.
   */
  protected AddressSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView city,
      android.widget.ImageView closeImg,
      android.widget.TextView province,
      androidx.recyclerview.widget.RecyclerView rcvAddress,
      android.widget.TextView zone) {
    super(_bindingComponent, _root, _localFieldCount);
    // The references are taken from the inflated layout and never change for the life of this
    // binding.
    this.city = city;
    this.closeImg = closeImg;
    this.province = province;
    this.rcvAddress = rcvAddress;
    this.zone = zone;
  }

  @NonNull
  public static AddressSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters, and the returned root view is
    // left unattached.
    return ViewDataBinding.<AddressSelectDialogBinding>inflateInternal(inflater, R.layout.address_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static AddressSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddressSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent. The root view then gets no layout parameters from a container.
    return ViewDataBinding.<AddressSelectDialogBinding>inflateInternal(inflater, R.layout.address_select_dialog, null, false, component);
  }

  public static AddressSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from address_select_dialog, because the cast assumes the binding found
    // for it matches this layout.
    return (AddressSelectDialogBinding)bind(component, view, R.layout.address_select_dialog);
  }
}
