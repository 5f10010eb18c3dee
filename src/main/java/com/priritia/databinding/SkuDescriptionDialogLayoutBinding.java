/*
 * Gives typed access to four views of the sku_description_dialog_layout layout: a close ImageView,
 * a FrameLayout container, the root ConstraintLayout and a TextView. The binding can be created by
 * inflating the layout or by attaching to a view already inflated from it. Each inflate path ends
 * in ViewDataBinding.inflateInternal with this layout id, and each bind path ends in
 * ViewDataBinding.bind. The subclass decides which mapped view fills each field.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.priritia.R;

public abstract class SkuDescriptionDialogLayoutBinding extends ViewDataBinding {
  /**
   * Filled from slot 2 of the mapped views, the view whose id is R.id.close.
   */
  @NonNull
  public final ImageView close;

  /**
   * Filled from slot 3, the view with id R.id.layout_container. Being a FrameLayout, it can host
   * other views added by the caller.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  /**
   * The layout's root. The subclass passes slot 0 here, so this is the same view that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout llLayout;

  /**
   * Filled from slot 1, the view with id R.id.tv_hardware_configuration.
   */
  @NonNull
  public final TextView tvHardwareConfiguration;

  protected SkuDescriptionDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView close, FrameLayout layoutContainer,
      ConstraintLayout llLayout, TextView tvHardwareConfiguration) {
    // The subclass passes 0 for _localFieldCount, because the binding observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.layoutContainer = layoutContainer;
    this.llLayout = llLayout;
    this.tvHardwareConfiguration = tvHardwareConfiguration;
  }

  @NonNull
  public static SkuDescriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuDescriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters. With true, the inflated
    // hierarchy is also added to root.
    return ViewDataBinding.<SkuDescriptionDialogLayoutBinding>inflateInternal(inflater, R.layout.sku_description_dialog_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SkuDescriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuDescriptionDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root ConstraintLayout gets no layout parameters until it is
    // placed in a container.
    return ViewDataBinding.<SkuDescriptionDialogLayoutBinding>inflateInternal(inflater, R.layout.sku_description_dialog_layout, null, false, component);
  }

  public static SkuDescriptionDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkuDescriptionDialogLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view from sku_description_dialog_layout, narrowed to this type.
    return (SkuDescriptionDialogLayoutBinding)bind(component, view, R.layout.sku_description_dialog_layout);
  }
}
