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
 * Binding of layout to_set_psw_fragment: one field per view with an id, as the code uses them.
 */
public abstract class ToSetPswFragmentBinding extends ViewDataBinding {
  /**
   * Nine final non-null fields; editCode, editCode1 and editCode2 are ClearEditText views for ids
   * edit_code, edit_code1 and edit_code2.
   */
  @NonNull
  public final android.widget.TextView confirm;

  @NonNull
  public final com.obnotro.base.view.ClearEditText editCode;

  @NonNull
  public final com.obnotro.base.view.ClearEditText editCode1;

  @NonNull
  public final com.obnotro.base.view.ClearEditText editCode2;

  @NonNull
  public final android.widget.TextView getCode;

  /**
   * ivEye and ivEye2 are separate ImageViews with ids iv_eye and iv_eye2; each must exist in the
   * layout.
   */
  @NonNull
  public final android.widget.ImageView ivEye;

  @NonNull
  public final android.widget.ImageView ivEye2;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  @NonNull
  public final android.widget.TextView tvPhoneNum;

  /**
   * The parameter order matches the field order and the bindings slots 1 to 9 the subclass passes
   * in.
   */
  protected ToSetPswFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView confirm,
      com.obnotro.base.view.ClearEditText editCode,
      com.obnotro.base.view.ClearEditText editCode1,
      com.obnotro.base.view.ClearEditText editCode2,
      android.widget.TextView getCode,
      android.widget.ImageView ivEye,
      android.widget.ImageView ivEye2,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.TextView tvPhoneNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.editCode = editCode;
    this.editCode1 = editCode1;
    this.editCode2 = editCode2;
    this.getCode = getCode;
    this.ivEye = ivEye;
    this.ivEye2 = ivEye2;
    this.titleBar = titleBar;
    this.tvPhoneNum = tvPhoneNum;
  }

  @NonNull
  public static ToSetPswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToSetPswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToSetPswFragmentBinding>inflateInternal(inflater, R.layout.to_set_psw_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToSetPswFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToSetPswFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Not attached and no parent layout params; a caller adding the view to a container must
    // supply them.
    return ViewDataBinding.<ToSetPswFragmentBinding>inflateInternal(inflater, R.layout.to_set_psw_fragment, null, false, component);
  }

  public static ToSetPswFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToSetPswFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a to_set_psw_fragment tree.
    return (ToSetPswFragmentBinding)bind(component, view, R.layout.to_set_psw_fragment);
  }
}
