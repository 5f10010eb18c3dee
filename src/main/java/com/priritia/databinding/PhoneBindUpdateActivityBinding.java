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
 * Binding of layout activity_phone_bind_update: one field per view with an id, as the code uses them.
 */
public abstract class PhoneBindUpdateActivityBinding extends ViewDataBinding {
  @NonNull
  public final com.priritia.sonkwoandroid.settings.kit.PhoneBindUpdateUI bindPhoneView;

  /**
   * _localFieldCount is the number of observable fields the binding tracks.
   * PhoneBindUpdateActivityBindingImpl passes 0.
   */
  protected PhoneBindUpdateActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.settings.kit.PhoneBindUpdateUI bindPhoneView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bindPhoneView = bindPhoneView;
  }

  @NonNull
  public static PhoneBindUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so the call behaves like the component overload
    // with that value.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneBindUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. Either way, the binding is
    // returned, not the view.
    return ViewDataBinding.<PhoneBindUpdateActivityBinding>inflateInternal(inflater, R.layout.activity_phone_bind_update, root, attachToRoot, component);
  }

  @NonNull
  public static PhoneBindUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneBindUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into layout params until the
    // view is added somewhere.
    return ViewDataBinding.<PhoneBindUpdateActivityBinding>inflateInternal(inflater, R.layout.activity_phone_bind_update, null, false, component);
  }

  public static PhoneBindUpdateActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhoneBindUpdateActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_phone_bind_update.
    return (PhoneBindUpdateActivityBinding)bind(component, view, R.layout.activity_phone_bind_update);
  }
}
