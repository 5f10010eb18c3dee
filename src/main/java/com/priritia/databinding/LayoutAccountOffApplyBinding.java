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
 * Binding of layout layout_account_off_apply: one field per view with an id, as the code uses them.
 */
public abstract class LayoutAccountOffApplyBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView showId;

  @NonNull
  public final android.widget.TextView showName;

  @NonNull
  public final android.widget.TextView showLevel;

  @NonNull
  public final android.widget.TextView showMemberLevel;

  @NonNull
  public final android.widget.TextView checkKey;

  @NonNull
  public final android.widget.TextView checkOrder;

  @NonNull
  public final android.widget.TextView tvGoToShop;

  @NonNull
  public final android.widget.TextView toMine;

  @NonNull
  public final android.widget.TextView confirm;

  /**
   * layoutKey, layoutOrder, layoutWallet and layoutPoints are typed only as View. Anything beyond
   * View methods needs a cast.
   */
  @NonNull
  public final android.view.View layoutKey;

  @NonNull
  public final android.widget.TextView tvKeys;

  @NonNull
  public final android.view.View layoutOrder;

  @NonNull
  public final android.view.View layoutWallet;

  @NonNull
  public final android.widget.TextView textWallet;

  @NonNull
  public final android.widget.TextView textPoints;

  @NonNull
  public final android.view.View layoutPoints;

  @NonNull
  public final android.widget.TextView tvPreconditions;

  @NonNull
  public final android.widget.TextView findHelp;

  /**
   * Eighteen views arrive in slot order 1 to 18. Fourteen are TextViews, so a swapped argument
   * compiles and silently binds the wrong view.
   */
  protected LayoutAccountOffApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView showId,
      android.widget.TextView showName,
      android.widget.TextView showLevel,
      android.widget.TextView showMemberLevel,
      android.widget.TextView checkKey,
      android.widget.TextView checkOrder,
      android.widget.TextView tvGoToShop,
      android.widget.TextView toMine,
      android.widget.TextView confirm,
      android.view.View layoutKey,
      android.widget.TextView tvKeys,
      android.view.View layoutOrder,
      android.view.View layoutWallet,
      android.widget.TextView textWallet,
      android.widget.TextView textPoints,
      android.view.View layoutPoints,
      android.widget.TextView tvPreconditions,
      android.widget.TextView findHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    // The assignment order differs from the parameter order. That is harmless, because each final
    // field is written once from its own parameter.
    this.findHelp = findHelp;
    this.showId = showId;
    this.showName = showName;
    this.showLevel = showLevel;
    this.showMemberLevel = showMemberLevel;
    this.checkKey = checkKey;
    this.checkOrder = checkOrder;
    this.tvGoToShop = tvGoToShop;
    this.toMine = toMine;
    this.confirm = confirm;
    this.layoutKey = layoutKey;
    this.tvKeys = tvKeys;
    this.layoutOrder = layoutOrder;
    this.layoutWallet = layoutWallet;
    this.textWallet = textWallet;
    this.textPoints = textPoints;
    this.layoutPoints = layoutPoints;
    this.tvPreconditions = tvPreconditions;
  }

  @NonNull
  public static LayoutAccountOffApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. The root gives layout params, and the view is attached to it
    // only if attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountOffApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component is passed through as an Object, and null is allowed.
    return ViewDataBinding.<LayoutAccountOffApplyBinding>inflateInternal(inflater, R.layout.layout_account_off_apply, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAccountOffApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAccountOffApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAccountOffApplyBinding>inflateInternal(inflater, R.layout.layout_account_off_apply, null, false, component);
  }

  public static LayoutAccountOffApplyBinding bind(@NonNull View view) {
    // The view must be the root of layout_account_off_apply, because the result is cast to this
    // type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAccountOffApplyBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutAccountOffApplyBinding)bind(component, view, R.layout.layout_account_off_apply);
  }
}
