/*
 * Holds typed references to the activity_active_phone layout, whose only exposed view is an
 * ActivePhoneKitView field. The inflate overloads build the tree from that layout, and the bind
 * overloads wrap a view that was already inflated. The forms without a component pass
 * DataBindingUtil's default component on to the deprecated forms that take one.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;
import com.priritia.sonkwoandroid.wallet.view.ActivePhoneKitView;

public abstract class ActivityActivePhoneBinding extends ViewDataBinding {
  /**
   * In the subclass this is the layout's root view itself, taken from slot 0 of the bindings
   * array.
   */
  @NonNull
  public final ActivePhoneKitView main;

  protected ActivityActivePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivePhoneKitView main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
  }

  @NonNull
  public static ActivityActivePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivePhoneBinding>inflateInternal(inflater, R.layout.activity_active_phone, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached root; no parent supplies layout parameters.
    return ViewDataBinding.<ActivityActivePhoneBinding>inflateInternal(inflater, R.layout.activity_active_phone, null, false, component);
  }

  public static ActivityActivePhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast, so the view must have been inflated from activity_active_phone.
    return (ActivityActivePhoneBinding)bind(component, view, R.layout.activity_active_phone);
  }
}
