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
 * Binding of layout to_bind_phone_fragment: one field per view with an id, as the code uses them.
 */
public abstract class ToBindPhoneFragmentBinding extends ViewDataBinding {
  /**
   * All six fields are final and non-null; the layout must keep views with ids agree,
   * get_msg_code, input_code_et, input_phone_et, input_psw_et and title_bar.
   */
  @NonNull
  public final android.widget.TextView agree;

  @NonNull
  public final android.widget.TextView getMsgCode;

  @NonNull
  public final android.widget.TextView inputCodeEt;

  /**
   * inputPhoneEt and inputCodeEt are typed as TextView and only inputPswEt as EditText, so
   * EditText methods are reachable only on inputPswEt.
   */
  @NonNull
  public final android.widget.TextView inputPhoneEt;

  @NonNull
  public final android.widget.EditText inputPswEt;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * The parameter order matches the field order and the bindings slots 1 to 6 the subclass passes
   * in.
   */
  protected ToBindPhoneFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agree,
      android.widget.TextView getMsgCode,
      android.widget.TextView inputCodeEt,
      android.widget.TextView inputPhoneEt,
      android.widget.EditText inputPswEt,
      com.obnotro.common.AppTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.getMsgCode = getMsgCode;
    this.inputCodeEt = inputCodeEt;
    this.inputPhoneEt = inputPhoneEt;
    this.inputPswEt = inputPswEt;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ToBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default DataBindingComponent; with attachToRoot true the tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ToBindPhoneFragmentBinding>inflateInternal(inflater, R.layout.to_bind_phone_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ToBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToBindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Not attached and no parent layout params; a caller adding the view to a container must
    // supply them.
    return ViewDataBinding.<ToBindPhoneFragmentBinding>inflateInternal(inflater, R.layout.to_bind_phone_fragment, null, false, component);
  }

  public static ToBindPhoneFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToBindPhoneFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a to_bind_phone_fragment tree.
    return (ToBindPhoneFragmentBinding)bind(component, view, R.layout.to_bind_phone_fragment);
  }
}
