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
 * Binding of layout activity_pwd_new_edit: one field per view with an id, as the code uses them.
 */
public abstract class PwdNewEditActivityBinding extends ViewDataBinding {
  /**
   * Both email and phone are held as plain View. Any narrower use needs a cast.
   */
  @NonNull
  public final android.view.View email;

  @NonNull
  public final android.view.View phone;

  /**
   * The layout's view_layout must be a PwdNewEditUI, or the cast in the Impl constructor fails.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.settings.kit.PwdNewEditUI viewLayout;

  protected PwdNewEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View email,
      android.view.View phone,
      com.priritia.sonkwoandroid.settings.kit.PwdNewEditUI viewLayout) {
    // The fields are final and set once, in the order the Impl passes bindings[1..3].
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.phone = phone;
    this.viewLayout = viewLayout;
  }

  @NonNull
  public static PwdNewEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwdNewEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<PwdNewEditActivityBinding>inflateInternal(inflater, R.layout.activity_pwd_new_edit, root, attachToRoot, component);
  }

  @NonNull
  public static PwdNewEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PwdNewEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent, so no container resolves the root's layout params.
    return ViewDataBinding.<PwdNewEditActivityBinding>inflateInternal(inflater, R.layout.activity_pwd_new_edit, null, false, component);
  }

  /**
   * The view must be the root of activity_pwd_new_edit for the cast to hold.
   */
  public static PwdNewEditActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PwdNewEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (PwdNewEditActivityBinding)bind(component, view, R.layout.activity_pwd_new_edit);
  }
}
