/*
 * Exposes typed fields for eleven views of the detail_one_activity layout and holds no data
 * variables. The views include a titleBar, a detailContainer frame, an llErrorView with a
 * refreshBtn button, a cl404 ConstraintLayout and a ShimmerLayout. The inflate overloads create
 * the layout through ViewDataBinding.inflateInternal with R.layout.detail_one_activity. The bind
 * overloads attach to an existing view through ViewDataBinding.bind. Those without a component
 * argument use DataBindingUtil.getDefaultComponent(). The subclass supplies every view to the
 * protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnotro.common.AppTitleBar;
import com.obnotro.common.view.ShimmerLayout;
import com.priritia.R;

public abstract class DetailOneActivityBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout cl404;

  /**
   * Typed as RelativeLayout; the subclass passes the layout root here, so this field and getRoot()
   * refer to the same view.
   */
  @NonNull
  public final RelativeLayout coordinatorLayout;

  @NonNull
  public final FrameLayout detailContainer;

  @NonNull
  public final TextView go;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llErrorView;

  @NonNull
  public final Button refreshBtn;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final AppTitleBar titleBar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvContent;

  /**
   * The parameters follow alphabetical field order, which the subclass must match when it casts
   * its slots.
   */
  protected DetailOneActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout cl404, RelativeLayout coordinatorLayout, FrameLayout detailContainer,
      TextView go, ImageView iv, LinearLayout llErrorView, Button refreshBtn,
      ShimmerLayout shimmerLayout, AppTitleBar titleBar, TextView tv, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cl404 = cl404;
    this.coordinatorLayout = coordinatorLayout;
    this.detailContainer = detailContainer;
    this.go = go;
    this.iv = iv;
    this.llErrorView = llErrorView;
    this.refreshBtn = refreshBtn;
    this.shimmerLayout = shimmerLayout;
    this.titleBar = titleBar;
    this.tv = tv;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DetailOneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component filled in; the four-argument overload does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailOneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DetailOneActivityBinding>inflateInternal(inflater, R.layout.detail_one_activity, root, attachToRoot, component);
  }

  @NonNull
  public static DetailOneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailOneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching; the caller is responsible for placing the
    // returned root.
    return ViewDataBinding.<DetailOneActivityBinding>inflateInternal(inflater, R.layout.detail_one_activity, null, false, component);
  }

  public static DetailOneActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailOneActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (DetailOneActivityBinding)bind(component, view, R.layout.detail_one_activity);
  }
}
