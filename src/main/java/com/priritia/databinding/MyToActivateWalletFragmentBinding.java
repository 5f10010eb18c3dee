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
 * Binding of layout my_to_activate_wallet_fragment: one field per view with an id, as the code uses them.
 */
public abstract class MyToActivateWalletFragmentBinding extends ViewDataBinding {
  /**
   * Fields are filled in constructor order from slots 1 to 7 of the implementation's bindings
   * array.
   */
  @NonNull
  public final android.widget.TextView agree;

  @NonNull
  public final android.widget.TextView getMsgCode;

  /**
   * inputMsgEt is declared as TextView while inputPswEt is EditText. Each field type must match
   * the cast the implementation applies.
   */
  @NonNull
  public final android.widget.TextView inputMsgEt;

  @NonNull
  public final android.widget.EditText inputPswEt;

  @NonNull
  public final android.widget.TextView phoneNum;

  @NonNull
  public final com.obnotro.common.AppTitleBar titleBar;

  /**
   * The only CheckBox in this binding.
   */
  @NonNull
  public final android.widget.CheckBox visPswCheckbox;

  /**
   * Five of the seven parameters are TextView, so the casts cannot catch a swap among them. The
   * order here must follow the slot numbers.
   */
  protected MyToActivateWalletFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agree,
      android.widget.TextView getMsgCode,
      android.widget.TextView inputMsgEt,
      android.widget.EditText inputPswEt,
      android.widget.TextView phoneNum,
      com.obnotro.common.AppTitleBar titleBar,
      android.widget.CheckBox visPswCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.getMsgCode = getMsgCode;
    this.inputMsgEt = inputMsgEt;
    this.inputPswEt = inputPswEt;
    this.phoneNum = phoneNum;
    this.titleBar = titleBar;
    this.visPswCheckbox = visPswCheckbox;
  }

  @NonNull
  public static MyToActivateWalletFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. attachToRoot true adds the view to root; false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyToActivateWalletFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MyToActivateWalletFragmentBinding>inflateInternal(inflater, R.layout.my_to_activate_wallet_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MyToActivateWalletFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyToActivateWalletFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the root gets no container layout parameters and is left detached.
    return ViewDataBinding.<MyToActivateWalletFragmentBinding>inflateInternal(inflater, R.layout.my_to_activate_wallet_fragment, null, false, component);
  }

  public static MyToActivateWalletFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyToActivateWalletFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from my_to_activate_wallet_fragment.
    return (MyToActivateWalletFragmentBinding)bind(component, view, R.layout.my_to_activate_wallet_fragment);
  }
}
