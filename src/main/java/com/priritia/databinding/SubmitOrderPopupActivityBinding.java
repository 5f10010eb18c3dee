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
 * Binding of layout activity_submit_order_popup: one field per view with an id, as the code uses them.
 */
public abstract class SubmitOrderPopupActivityBinding extends ViewDataBinding {
  /**
   * These fields use the app's own view classes, so the layout must declare exactly these types.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.order.kit.PointsDeductionGuideView pointsDeductionGuideView;

  @NonNull
  public final com.priritia.sonkwoandroid.order.kit.PopupSubmitOrderUI submitOrderUi;

  @NonNull
  public final android.widget.FrameLayout submitOrderUiRoot;

  /**
   * The subclass passes the three views in this order.
   */
  protected SubmitOrderPopupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.order.kit.PointsDeductionGuideView pointsDeductionGuideView,
      com.priritia.sonkwoandroid.order.kit.PopupSubmitOrderUI submitOrderUi,
      android.widget.FrameLayout submitOrderUiRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pointsDeductionGuideView = pointsDeductionGuideView;
    this.submitOrderUi = submitOrderUi;
    this.submitOrderUiRoot = submitOrderUiRoot;
  }

  /**
   * This uses the default component. With attachToRoot false, root only provides layout
   * parameters.
   */
  @NonNull
  public static SubmitOrderPopupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmitOrderPopupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // component may be null, and the layout id selects the binding class.
    return ViewDataBinding.<SubmitOrderPopupActivityBinding>inflateInternal(inflater, R.layout.activity_submit_order_popup, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view gets no layout parameters from a container.
   */
  @NonNull
  public static SubmitOrderPopupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubmitOrderPopupActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SubmitOrderPopupActivityBinding>inflateInternal(inflater, R.layout.activity_submit_order_popup, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_submit_order_popup, or the lookup or the cast
   * fails.
   */
  public static SubmitOrderPopupActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubmitOrderPopupActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubmitOrderPopupActivityBinding)bind(component, view, R.layout.activity_submit_order_popup);
  }
}
