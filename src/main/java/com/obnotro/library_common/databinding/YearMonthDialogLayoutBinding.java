/*
 * Typed handle to the year_month_dialog_layout view tree. It exposes cancel and confirm text
 * views, a ConstraintLayout title row, and two StringScrollPicker views for the year and the
 * month. The static inflate overloads build the views from R.layout.year_month_dialog_layout, and
 * bind wraps a view tree already inflated from that layout. The overloads without a component
 * forward with DataBindingUtil's default component. The subclass finds the views and passes them
 * to the protected constructor, which fixes the final fields for the binding's lifetime.
 */
package com.obnotro.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.view.StringScrollPicker;
import com.obnotro.library_common.R;

public abstract class YearMonthDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final StringScrollPicker viewMonth;

  @NonNull
  public final StringScrollPicker viewYear;

  /**
   * viewMonth comes before viewYear in the parameter list, so the subclass must pass the month
   * picker in fourth position. Because both share one type, swapping them would bind the pickers
   * to the wrong fields with no error.
   */
  protected YearMonthDialogLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView confirm, ConstraintLayout titleLayout,
      StringScrollPicker viewMonth, StringScrollPicker viewYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.titleLayout = titleLayout;
    this.viewMonth = viewMonth;
    this.viewYear = viewYear;
  }

  @NonNull
  public static YearMonthDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YearMonthDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root. When it is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<YearMonthDialogLayoutBinding>inflateInternal(inflater, R.layout.year_month_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static YearMonthDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YearMonthDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<YearMonthDialogLayoutBinding>inflateInternal(inflater, R.layout.year_month_dialog_layout, null, false, component);
  }

  public static YearMonthDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YearMonthDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (YearMonthDialogLayoutBinding)bind(component, view, R.layout.year_month_dialog_layout);
  }
}
