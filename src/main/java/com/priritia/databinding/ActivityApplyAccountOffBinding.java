/*
 * Holds typed references to the views of the activity_apply_account_off layout. It exposes two
 * nested bindings, for the included apply and failed layouts, next to plain views such as a
 * success panel, an image and a confirm text view. Fields are set once in the constructor from
 * views the subclass located. The inflate overloads build the tree from the layout, the bind
 * overloads wrap an existing view, and the forms without a component pass DataBindingUtil's
 * default component.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.AppTitleBar;
import com.priritia.R;

public abstract class ActivityApplyAccountOffBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView image;

  /**
   * These are child bindings, not views; the subclass forwards invalidation, pending checks and
   * the lifecycle owner to both.
   */
  @NonNull
  public final LayoutAccountOffApplyBinding layoutAccountOffApply;

  @NonNull
  public final LayoutAccountOffFailedBinding layoutAccountOffFailed;

  @NonNull
  public final ConstraintLayout layoutSuccess;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final Toolbar toolBar;

  /**
   * Parameters arrive in alphabetical field order, not slot order; the subclass passes 2 for
   * _localFieldCount, one slot per included binding.
   */
  protected ActivityApplyAccountOffBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView confirm, ImageView image,
      LayoutAccountOffApplyBinding layoutAccountOffApply,
      LayoutAccountOffFailedBinding layoutAccountOffFailed, ConstraintLayout layoutSuccess,
      AppTitleBar titleBar, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.image = image;
    this.layoutAccountOffApply = layoutAccountOffApply;
    this.layoutAccountOffFailed = layoutAccountOffFailed;
    this.layoutSuccess = layoutSuccess;
    this.titleBar = titleBar;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityApplyAccountOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyAccountOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root; otherwise root only lends layout
    // parameters.
    return ViewDataBinding.<ActivityApplyAccountOffBinding>inflateInternal(inflater, R.layout.activity_apply_account_off, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityApplyAccountOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityApplyAccountOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached form: null parent and false.
    return ViewDataBinding.<ActivityApplyAccountOffBinding>inflateInternal(inflater, R.layout.activity_apply_account_off, null, false, component);
  }

  public static ActivityApplyAccountOffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityApplyAccountOffBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Valid only for a view inflated from activity_apply_account_off, because the result is cast.
    return (ActivityApplyAccountOffBinding)bind(component, view, R.layout.activity_apply_account_off);
  }
}
