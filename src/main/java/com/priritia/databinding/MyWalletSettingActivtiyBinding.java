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
 * Binding for layout my_wallet_setting_activtiy. It exposes no views, because none have an id that
 * the binding picks up.
 */
public abstract class MyWalletSettingActivtiyBinding extends androidx.databinding.ViewDataBinding {
  protected MyWalletSettingActivtiyBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // Local field count is the number of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MyWalletSettingActivtiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the deprecated overload, which does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static MyWalletSettingActivtiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so a different layout given here would not produce this type.
    return ViewDataBinding.<MyWalletSettingActivtiyBinding>inflateInternal(inflater, R.layout.my_wallet_setting_activtiy, root, attachToRoot, component);
  }

  @NonNull
  public static MyWalletSettingActivtiyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static MyWalletSettingActivtiyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, layout params from the root XML are not applied until the
    // view is added to a container.
    return ViewDataBinding.<MyWalletSettingActivtiyBinding>inflateInternal(inflater, R.layout.my_wallet_setting_activtiy, null, false, component);
  }

  @NonNull
  public static MyWalletSettingActivtiyBinding bind(@NonNull View view) {
    // Uses the default component, as the other shortcut overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static MyWalletSettingActivtiyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must come from this layout; otherwise the cast to this type fails.
    return (MyWalletSettingActivtiyBinding)bind(component, view, R.layout.my_wallet_setting_activtiy);
  }
}
