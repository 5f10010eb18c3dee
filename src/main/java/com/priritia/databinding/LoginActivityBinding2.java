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
 * Binding of layout activity_login2: one field per view with an id, as the code uses them.
 */
public abstract class LoginActivityBinding2 extends ViewDataBinding {
  /**
   * Fields are listed in id-name order. The constructor takes them in this order, and the Impl
   * fills them from slots 1 to 15.
   */
  @NonNull
  public final android.widget.LinearLayout llBottomLoginArea;

  @NonNull
  public final android.view.View phoneOneKeyLogin;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabRetrievePwdByEmailVerify;

  @NonNull
  public final com.google.android.material.tabs.TabLayout tabRetrievePwdByPhoneVerify;

  @NonNull
  public final android.view.View thirdLoginWechat;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.ViewFlipper vfLogin;

  /**
   * viewBindByObnotroAccount and viewPasswordLogin have the same type. So do the two
   * LoginVerificationCodeView fields and the two RetrievePwdByVerificationCodeView fields, and
   * only the id tells each pair apart.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.mine.login.kit.LoginPasswordView viewBindByObnotroAccount;

  @NonNull
  public final com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView viewBindByPhoneVerify;

  @NonNull
  public final android.widget.ImageView viewBottomArrowEnd;

  @NonNull
  public final android.widget.ImageView viewBottomArrowStart;

  @NonNull
  public final com.priritia.sonkwoandroid.mine.login.kit.LoginPasswordView viewPasswordLogin;

  @NonNull
  public final com.priritia.sonkwoandroid.mine.login.kit.RetrievePwdByVerificationCodeView viewRetrievePwdByEmailVerify;

  @NonNull
  public final com.priritia.sonkwoandroid.mine.login.kit.RetrievePwdByVerificationCodeView viewRetrievePwdByPhoneVerify;

  @NonNull
  public final com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView viewVerificationCodeLogin;

  /**
   * Each argument is stored exactly as passed. Swapping two views of the same type still compiles
   * and leaves a field pointing at the wrong view.
   */
  protected LoginActivityBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout llBottomLoginArea,
      android.view.View phoneOneKeyLogin,
      com.google.android.material.tabs.TabLayout tabRetrievePwdByEmailVerify,
      com.google.android.material.tabs.TabLayout tabRetrievePwdByPhoneVerify,
      android.view.View thirdLoginWechat,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.ViewFlipper vfLogin,
      com.priritia.sonkwoandroid.mine.login.kit.LoginPasswordView viewBindByObnotroAccount,
      com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView viewBindByPhoneVerify,
      android.widget.ImageView viewBottomArrowEnd,
      android.widget.ImageView viewBottomArrowStart,
      com.priritia.sonkwoandroid.mine.login.kit.LoginPasswordView viewPasswordLogin,
      com.priritia.sonkwoandroid.mine.login.kit.RetrievePwdByVerificationCodeView viewRetrievePwdByEmailVerify,
      com.priritia.sonkwoandroid.mine.login.kit.RetrievePwdByVerificationCodeView viewRetrievePwdByPhoneVerify,
      com.priritia.sonkwoandroid.mine.login.kit.LoginVerificationCodeView viewVerificationCodeLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llBottomLoginArea = llBottomLoginArea;
    this.phoneOneKeyLogin = phoneOneKeyLogin;
    this.tabRetrievePwdByEmailVerify = tabRetrievePwdByEmailVerify;
    this.tabRetrievePwdByPhoneVerify = tabRetrievePwdByPhoneVerify;
    this.thirdLoginWechat = thirdLoginWechat;
    this.titleBar = titleBar;
    this.vfLogin = vfLogin;
    this.viewBindByObnotroAccount = viewBindByObnotroAccount;
    this.viewBindByPhoneVerify = viewBindByPhoneVerify;
    this.viewBottomArrowEnd = viewBottomArrowEnd;
    this.viewBottomArrowStart = viewBottomArrowStart;
    this.viewPasswordLogin = viewPasswordLogin;
    this.viewRetrievePwdByEmailVerify = viewRetrievePwdByEmailVerify;
    this.viewRetrievePwdByPhoneVerify = viewRetrievePwdByPhoneVerify;
    this.viewVerificationCodeLogin = viewVerificationCodeLogin;
  }

  @NonNull
  public static LoginActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component and leaves the choice of parent and attaching to the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the view is added to root. If it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<LoginActivityBinding2>inflateInternal(inflater, R.layout.activity_login2, root, attachToRoot, component);
  }

  @NonNull
  public static LoginActivityBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginActivityBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoginActivityBinding2>inflateInternal(inflater, R.layout.activity_login2, null, false, component);
  }

  public static LoginActivityBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginActivityBinding2 bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of activity_login2. The cast depends on the result being this type.
    return (LoginActivityBinding2)bind(component, view, R.layout.activity_login2);
  }
}
