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
 * Binding of layout activity_set_psw: one field per view with an id, as the code uses them.
 */
public abstract class ActivitySetPswBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the root's bindings array in the subclass constructor, so it is never
   * reassigned.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.wallet.view.SetPswKitView main;

  /**
   * The local field count tells the base class how many observable fields to track. The subclass
   * passes 0.
   */
  protected ActivitySetPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.wallet.view.SetPswKitView main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.main = main;
  }

  @NonNull
  public static ActivitySetPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Even when attachToRoot is false, a non-null root supplies the layout params for the inflated
    // root view.
    return ViewDataBinding.<ActivitySetPswBinding>inflateInternal(inflater, R.layout.activity_set_psw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySetPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySetPswBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout_* attributes of the layout's root are not applied.
    return ViewDataBinding.<ActivitySetPswBinding>inflateInternal(inflater, R.layout.activity_set_psw, null, false, component);
  }

  /**
   * The view must be the root of an activity_set_psw inflation.
   */
  public static ActivitySetPswBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetPswBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySetPswBinding)bind(component, view, R.layout.activity_set_psw);
  }
}
