/*
 * Declares typed view fields and static factories for the consult_item_layout layout, plus a
 * bindable Consult bean that subclasses must apply to the views. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.consult_item_layout. Each bind overload wraps an
 * existing view through ViewDataBinding.bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass finds the views, passes them to the protected
 * constructor, and implements setConsultBean to store the bean and schedule a rebind.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.bean.Consult;
import com.priritia.R;

public abstract class ConsultItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView consultFrom;

  @NonNull
  public final ImageView consultImg;

  @NonNull
  public final TextView consultTitle;

  /**
   * Holds the bean last set, read by getConsultBean and by the subclass when it rebinds; null
   * until a bean is set.
   */
  @Bindable
  protected Consult mConsultBean;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the views arrive already
   * found and cast.
   */
  protected ConsultItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView consultFrom, ImageView consultImg, TextView consultTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultFrom = consultFrom;
    this.consultImg = consultImg;
    this.consultTitle = consultTitle;
  }

  @NonNull
  public static ConsultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConsultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConsultItemLayoutBinding>inflateInternal(inflater, R.layout.consult_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ConsultItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConsultItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent and is not
    // added anywhere.
    return ViewDataBinding.<ConsultItemLayoutBinding>inflateInternal(inflater, R.layout.consult_item_layout, null, false, component);
  }

  public static ConsultItemLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsultItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConsultItemLayoutBinding)bind(component, view, R.layout.consult_item_layout);
  }

  @Nullable
  public Consult getConsultBean() {
    return mConsultBean;
  }

  /**
   * The subclass implements this; a null bean is allowed and leaves the bound title null.
   */
  public abstract void setConsultBean(@Nullable Consult consultBean);
}
