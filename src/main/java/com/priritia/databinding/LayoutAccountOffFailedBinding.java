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
 * Binding of layout layout_account_off_failed: one field per view with an id, as the code uses them.
 */
public abstract class LayoutAccountOffFailedBinding extends ViewDataBinding {
  /**
   * The four invalid rows are typed as plain View, so only View methods can be called without a
   * cast.
   */
  @NonNull
  public final android.view.View layoutAccountInvalid;

  @NonNull
  public final android.view.View layoutStatusInvalid;

  @NonNull
  public final android.view.View layoutOrderInvalid;

  @NonNull
  public final android.view.View layoutExchangeInvalid;

  @NonNull
  public final android.widget.TextView findHelp;

  @NonNull
  public final android.widget.TextView contactSupport;

  @NonNull
  public final android.widget.TextView tvOrder;

  @NonNull
  public final android.widget.TextView tvIknow;

  @NonNull
  public final android.widget.TextView toSee;

  /**
   * The argument order must match slots 1 to 9 in LayoutAccountOffFailedBindingImpl. Swapping two
   * views of the same type would compile and run, but each field would then point at the wrong
   * view.
   */
  protected LayoutAccountOffFailedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.view.View layoutAccountInvalid,
      android.view.View layoutStatusInvalid,
      android.view.View layoutOrderInvalid,
      android.view.View layoutExchangeInvalid,
      android.widget.TextView findHelp,
      android.widget.TextView contactSupport,
      android.widget.TextView tvOrder,
      android.widget.TextView tvIknow,
      android.widget.TextView toSee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutAccountInvalid = layoutAccountInvalid;
    this.layoutStatusInvalid = layoutStatusInvalid;
    this.layoutOrderInvalid = layoutOrderInvalid;
    this.layoutExchangeInvalid = layoutExchangeInvalid;
    this.findHelp = findHelp;
    this.contactSupport = contactSupport;
    this.tvOrder = tvOrder;
    this.tvIknow = tvIknow;
    this.toSee = toSee;
  }

  @NonNull
  public static LayoutAccountOffFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component from DataBindingUtil.getDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountOffFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. When root is non-null, it
    // also supplies the layout params.
    return ViewDataBinding.<LayoutAccountOffFailedBinding>inflateInternal(inflater, R.layout.layout_account_off_failed, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountOffFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountOffFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the layout params on the layout's root element are not applied until the
    // caller adds the view somewhere.
    return ViewDataBinding.<LayoutAccountOffFailedBinding>inflateInternal(inflater, R.layout.layout_account_off_failed, null, false, component);
  }

  public static LayoutAccountOffFailedBinding bind(@NonNull View view) {
    // The view must be the root of an inflated layout_account_off_failed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountOffFailedBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is built for the view.
    return (LayoutAccountOffFailedBinding)bind(component, view, R.layout.layout_account_off_failed);
  }
}
