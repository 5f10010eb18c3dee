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
 * Binding of layout activity_order_cash_pay2: one field per view with an id, as the code uses them.
 */
public abstract class PaymentPopupActivity2Binding extends ViewDataBinding {
  @NonNull
  public final com.priritia.sonkwoandroid.payment.ui.PopupPaymentUI2 paymentUi;

  /**
   * Only the implementation calls this. It passes the view found under payment_ui, and the field
   * is final and non-null.
   */
  protected PaymentPopupActivity2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.payment.ui.PopupPaymentUI2 paymentUi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentUi = paymentUi;
  }

  @NonNull
  public static PaymentPopupActivity2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component. When root is non-null and attachToRoot is false, root
    // only supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentPopupActivity2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // This overload exists for callers that pass their own binding component instead of the
    // default.
    return ViewDataBinding.<PaymentPopupActivity2Binding>inflateInternal(inflater, R.layout.activity_order_cash_pay2, root, attachToRoot, component);
  }

  @NonNull
  public static PaymentPopupActivity2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PaymentPopupActivity2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PaymentPopupActivity2Binding>inflateInternal(inflater, R.layout.activity_order_cash_pay2, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_order_cash_pay2, instead of inflating a
   * new one.
   */
  public static PaymentPopupActivity2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentPopupActivity2Binding bind(@NonNull View view, @Nullable Object component) {
    return (PaymentPopupActivity2Binding)bind(component, view, R.layout.activity_order_cash_pay2);
  }
}
