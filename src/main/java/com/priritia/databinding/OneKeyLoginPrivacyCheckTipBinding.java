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
 * Binding of layout activity_one_key_login_privacy_check_tip: one field per view with an id, as the code uses them.
 */
public abstract class OneKeyLoginPrivacyCheckTipBinding extends ViewDataBinding {
  /**
   * Holds the RelativeLayout with id cl_container. The layout's root is a ConstraintLayout, not
   * this view.
   */
  @NonNull
  public final android.widget.RelativeLayout clContainer;

  /**
   * The single view argument fills slot 1 of the bindings array.
   */
  protected OneKeyLoginPrivacyCheckTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RelativeLayout clContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContainer = clContainer;
  }

  @NonNull
  public static OneKeyLoginPrivacyCheckTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. The root, if given, supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneKeyLoginPrivacyCheckTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is returned unattached.
    return ViewDataBinding.<OneKeyLoginPrivacyCheckTipBinding>inflateInternal(inflater, R.layout.activity_one_key_login_privacy_check_tip, root, attachToRoot, component);
  }

  @NonNull
  public static OneKeyLoginPrivacyCheckTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OneKeyLoginPrivacyCheckTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the view gets no container layout parameters.
    return ViewDataBinding.<OneKeyLoginPrivacyCheckTipBinding>inflateInternal(inflater, R.layout.activity_one_key_login_privacy_check_tip, null, false, component);
  }

  public static OneKeyLoginPrivacyCheckTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneKeyLoginPrivacyCheckTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects this binding, so the view must be the root of
    // activity_one_key_login_privacy_check_tip.
    return (OneKeyLoginPrivacyCheckTipBinding)bind(component, view, R.layout.activity_one_key_login_privacy_check_tip);
  }
}
