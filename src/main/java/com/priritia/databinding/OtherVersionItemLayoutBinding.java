/*
 * Gives typed access to the views of the other_version_item_layout layout. Its root is the
 * LinearLayoutCompat in the layout field, which OtherVersionItemLayoutBindingImpl takes from slot
 * 0. The other seven views are TextViews and ConstraintLayouts found by id. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind,
 * with DataBindingUtil.getDefaultComponent() filled in where no component is passed. The protected
 * constructor stores each view once in its final field.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class OtherVersionItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dropTv;

  @NonNull
  public final TextView higherPrice;

  /**
   * Holds the root view of the item, not a child.
   */
  @NonNull
  public final LinearLayoutCompat layout;

  @NonNull
  public final TextView nowPrice;

  @NonNull
  public final TextView otherName;

  @NonNull
  public final ConstraintLayout saleLayout;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final ConstraintLayout unSaleLayout;

  /**
   * Views come in field declaration order, which differs from the slot order used by the Impl. For
   * example, dropTv is first here but is read from bindings[7].
   */
  protected OtherVersionItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dropTv, TextView higherPrice, LinearLayoutCompat layout,
      TextView nowPrice, TextView otherName, ConstraintLayout saleLayout, TextView tvStatus,
      ConstraintLayout unSaleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dropTv = dropTv;
    this.higherPrice = higherPrice;
    this.layout = layout;
    this.nowPrice = nowPrice;
    this.otherName = otherName;
    this.saleLayout = saleLayout;
    this.tvStatus = tvStatus;
    this.unSaleLayout = unSaleLayout;
  }

  @NonNull
  public static OtherVersionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static OtherVersionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Whatever the caller passes for root and attachToRoot is handed to the layout inflater
    // unchanged; with attachToRoot false the root only supplies layout params.
    return ViewDataBinding.<OtherVersionItemLayoutBinding>inflateInternal(inflater, R.layout.other_version_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OtherVersionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static OtherVersionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the root without parent layout params; the caller must add it
    // to a container.
    return ViewDataBinding.<OtherVersionItemLayoutBinding>inflateInternal(inflater, R.layout.other_version_item_layout, null, false, component);
  }

  @NonNull
  public static OtherVersionItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Object for
   * backward compatibility
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static OtherVersionItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create, so the view should be the root of
    // an other_version_item_layout layout for this cast.
    return (OtherVersionItemLayoutBinding)bind(component, view, R.layout.other_version_item_layout);
  }
}
