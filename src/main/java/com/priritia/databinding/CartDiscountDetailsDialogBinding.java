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
 * Binding of layout dialog_cart_discount_details: one field per view with an id, as the code uses them.
 */
public abstract class CartDiscountDetailsDialogBinding extends ViewDataBinding {
  /**
   * The layout has no views with ids, so this binding holds no view fields and only the root is
   * reachable, through getRoot().
   */
  protected CartDiscountDetailsDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout params.
   */
  @NonNull
  public static CartDiscountDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartDiscountDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CartDiscountDetailsDialogBinding>inflateInternal(inflater, R.layout.dialog_cart_discount_details, root, attachToRoot, component);
  }

  /**
   * This inflates without a parent, so the root's layout_ attributes from the XML are dropped.
   */
  @NonNull
  public static CartDiscountDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CartDiscountDetailsDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CartDiscountDetailsDialogBinding>inflateInternal(inflater, R.layout.dialog_cart_discount_details, null, false, component);
  }

  /**
   * The view must be the root of dialog_cart_discount_details, because the result is cast to this
   * type.
   */
  public static CartDiscountDetailsDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CartDiscountDetailsDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (CartDiscountDetailsDialogBinding)bind(component, view, R.layout.dialog_cart_discount_details);
  }
}
