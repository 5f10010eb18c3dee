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
 * Binding of layout consult_item_provide_layout: one field per view with an id, as the code uses them.
 */
public abstract class ConsultItemProvideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView consultMixTv;

  @NonNull
  public final android.widget.ImageView consultSingleImg;

  @NonNull
  public final android.widget.TextView consultTitle;

  @NonNull
  public final android.widget.TextView consultZanTv;

  @NonNull
  public final android.widget.TextView dataTv;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout evaluateLayout;

  /**
   * flex_layout in the layout must be this FlowLayout type, or the cast in the subclass fails at
   * construction.
   */
  @NonNull
  public final com.obnotro.common.view.FlowLayout flexLayout;

  /**
   * Only the view is held here. No adapter or layout manager is attached by this class.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView imgRcv;

  @NonNull
  public final android.widget.TextView msgAmountTv;

  @NonNull
  public final android.widget.ImageView zanImg;

  /**
   * Ten views, passed in the same order as slots 1 to 10 in the subclass. The subclass passes 0
   * for _localFieldCount because nothing observable is watched.
   */
  protected ConsultItemProvideLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView consultMixTv,
      android.widget.ImageView consultSingleImg,
      android.widget.TextView consultTitle,
      android.widget.TextView consultZanTv,
      android.widget.TextView dataTv,
      androidx.constraintlayout.widget.ConstraintLayout evaluateLayout,
      com.obnotro.common.view.FlowLayout flexLayout,
      androidx.recyclerview.widget.RecyclerView imgRcv,
      android.widget.TextView msgAmountTv,
      android.widget.ImageView zanImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultMixTv = consultMixTv;
    this.consultSingleImg = consultSingleImg;
    this.consultTitle = consultTitle;
    this.consultZanTv = consultZanTv;
    this.dataTv = dataTv;
    this.evaluateLayout = evaluateLayout;
    this.flexLayout = flexLayout;
    this.imgRcv = imgRcv;
    this.msgAmountTv = msgAmountTv;
    this.zanImg = zanImg;
  }

  @NonNull
  public static ConsultItemProvideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. With attachToRoot true and a non-null root,
    // the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsultItemProvideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConsultItemProvideLayoutBinding>inflateInternal(inflater, R.layout.consult_item_provide_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ConsultItemProvideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConsultItemProvideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false: the view is returned unattached, with no parent layout
    // params applied.
    return ViewDataBinding.<ConsultItemProvideLayoutBinding>inflateInternal(inflater, R.layout.consult_item_provide_layout, null, false, component);
  }

  public static ConsultItemProvideLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsultItemProvideLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of consult_item_provide_layout. Any other view does not yield this
    // binding type.
    return (ConsultItemProvideLayoutBinding)bind(component, view, R.layout.consult_item_provide_layout);
  }
}
