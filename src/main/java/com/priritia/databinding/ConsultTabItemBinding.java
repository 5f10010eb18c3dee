/*
 * Declares typed fields for five views of the consult_tab_item layout, among them a RecyclerView,
 * two LinearLayoutCompat containers and two text views, with no data variables. The static inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.consult_tab_item. The bind
 * overloads wrap an already inflated view through ViewDataBinding.bind. Those without a component
 * argument use DataBindingUtil.getDefaultComponent(). A subclass locates the views and hands them
 * to the protected constructor.
 */
package com.priritia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priritia.R;

public abstract class ConsultTabItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat consultLayout;

  @NonNull
  public final RecyclerView consultRcv;

  @NonNull
  public final LinearLayoutCompat consultTitleLayout;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final TextView seekMoreTheme;

  /**
   * Stores each view once in a final field; the count of observed fields goes straight to
   * ViewDataBinding.
   */
  protected ConsultTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat consultLayout, RecyclerView consultRcv,
      LinearLayoutCompat consultTitleLayout, TextView infoTitle, TextView seekMoreTheme) {
    super(_bindingComponent, _root, _localFieldCount);
    this.consultLayout = consultLayout;
    this.consultRcv = consultRcv;
    this.consultTitleLayout = consultTitleLayout;
    this.infoTitle = infoTitle;
    this.seekMoreTheme = seekMoreTheme;
  }

  @NonNull
  public static ConsultTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConsultTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConsultTabItemBinding>inflateInternal(inflater, R.layout.consult_tab_item, root, attachToRoot, component);
  }

  @NonNull
  public static ConsultTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConsultTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<ConsultTabItemBinding>inflateInternal(inflater, R.layout.consult_tab_item, null, false, component);
  }

  public static ConsultTabItemBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConsultTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConsultTabItemBinding)bind(component, view, R.layout.consult_tab_item);
  }
}
