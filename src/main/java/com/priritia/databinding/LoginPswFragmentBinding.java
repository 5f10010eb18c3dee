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
 * Binding of layout login_psw_fragment: one field per view with an id, as the code uses them.
 */
public abstract class LoginPswFragmentBinding extends ViewDataBinding {
  /**
   * editAccount and editPsw share one type, so swapping them in the constructor still compiles.
   */
  @NonNull
  public final com.obnotro.base.view.ClearEditText editAccount;

  @NonNull
  public final com.obnotro.base.view.ClearEditText editPsw;

  @NonNull
  public final android.widget.ImageView ivCheckPrivacy;

  /**
   * The type is TextView here, while the to_login field in LoginEditFragmentBinding is a plain
   * View.
   */
  @NonNull
  public final android.widget.TextView toLogin;

  /**
   * Arguments are stored in field order, which matches slots 1 to 4 in the Impl.
   */
  protected LoginPswFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obnotro.base.view.ClearEditText editAccount,
      com.obnotro.base.view.ClearEditText editPsw,
      android.widget.ImageView ivCheckPrivacy,
      android.widget.TextView toLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAccount = editAccount;
    this.editPsw = editPsw;
    this.ivCheckPrivacy = ivCheckPrivacy;
    this.toLogin = toLogin;
  }

  @NonNull
  public static LoginPswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the view is added to root. If it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LoginPswFragmentBinding>inflateInternal(inflater, R.layout.login_psw_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginPswFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginPswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginPswFragmentBinding>inflateInternal(inflater, R.layout.login_psw_fragment, null, false, component);
  }

  public static LoginPswFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginPswFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of login_psw_fragment. The cast depends on the result being this type.
    return (LoginPswFragmentBinding)bind(component, view, R.layout.login_psw_fragment);
  }
}
