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
 * Binding of layout login_edit_fragment: one field per view with an id, as the code uses them.
 */
public abstract class LoginEditFragmentBinding extends ViewDataBinding {
  /**
   * editCode and editPhone share the ClearEditText type, so nothing but the constructor argument
   * order keeps them apart.
   */
  @NonNull
  public final com.obnotro.base.view.ClearEditText editCode;

  @NonNull
  public final com.obnotro.base.view.ClearEditText editPhone;

  @NonNull
  public final android.widget.TextView getCode;

  @NonNull
  public final android.widget.ImageView ivCheckPrivacy;

  @NonNull
  public final android.view.View toLogin;

  @NonNull
  public final android.widget.TextView tvCheckPrivacy;

  /**
   * Arguments must arrive in field order, the same order as slots 1 to 6 in the Impl.
   */
  protected LoginEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.obnotro.base.view.ClearEditText editCode,
      com.obnotro.base.view.ClearEditText editPhone,
      android.widget.TextView getCode,
      android.widget.ImageView ivCheckPrivacy,
      android.view.View toLogin,
      android.widget.TextView tvCheckPrivacy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.getCode = getCode;
    this.ivCheckPrivacy = ivCheckPrivacy;
    this.toLogin = toLogin;
    this.tvCheckPrivacy = tvCheckPrivacy;
  }

  @NonNull
  public static LoginEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the view is added to root. If it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LoginEditFragmentBinding>inflateInternal(inflater, R.layout.login_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LoginEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginEditFragmentBinding>inflateInternal(inflater, R.layout.login_edit_fragment, null, false, component);
  }

  public static LoginEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of login_edit_fragment. The cast depends on the result being this
    // type.
    return (LoginEditFragmentBinding)bind(component, view, R.layout.login_edit_fragment);
  }
}
