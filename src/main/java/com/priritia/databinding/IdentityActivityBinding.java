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
 * Binding of layout identity_activity: one field per view with an id, as the code uses them.
 */
public abstract class IdentityActivityBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout clIdentified;

  @NonNull
  public final android.widget.FrameLayout clNotIdentity;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final android.view.View error;

  @NonNull
  public final android.widget.TextView inputIdentityEt;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvName;

  @NonNull
  public final android.widget.TextView tvNum;

  @NonNull
  public final android.widget.EditText inputNameEt;

  @NonNull
  public final android.widget.TextView agreeIdentity;

  /**
   * Parameter order is fixed by the caller's slot order, 1 to 9. The assignments below may run in
   * any order, since each final field is set exactly once.
   */
  protected IdentityActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout clIdentified,
      android.widget.FrameLayout clNotIdentity,
      android.view.View error,
      android.widget.TextView inputIdentityEt,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView tvName,
      android.widget.TextView tvNum,
      android.widget.EditText inputNameEt,
      android.widget.TextView agreeIdentity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputNameEt = inputNameEt;
    this.agreeIdentity = agreeIdentity;
    this.clIdentified = clIdentified;
    this.clNotIdentity = clNotIdentity;
    this.error = error;
    this.inputIdentityEt = inputIdentityEt;
    this.titleBar = titleBar;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @NonNull
  public static IdentityActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. If attachToRoot is false, root is used only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IdentityActivityBinding>inflateInternal(inflater, R.layout.identity_activity, root, attachToRoot, component);
  }

  @NonNull
  public static IdentityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflate: the root's layout_* attributes are not applied and nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IdentityActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The same layout id as the other overloads, so every inflate path yields the same binding
    // type.
    return ViewDataBinding.<IdentityActivityBinding>inflateInternal(inflater, R.layout.identity_activity, null, false, component);
  }

  public static IdentityActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IdentityActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an identity_activity inflation. Other views do not produce this
    // binding type.
    return (IdentityActivityBinding)bind(component, view, R.layout.identity_activity);
  }
}
