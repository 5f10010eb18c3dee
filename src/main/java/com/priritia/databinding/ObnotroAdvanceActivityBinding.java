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
 * Binding of layout obnotro_advance_activity: one field per view with an id, as the code uses them.
 */
public abstract class ObnotroAdvanceActivityBinding extends ViewDataBinding {
  /**
   * The only view reachable is the root, through getRoot(), because nothing in the layout has an
   * id.
   */
  protected ObnotroAdvanceActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ObnotroAdvanceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A missing component is replaced by DataBindingUtil's default one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroAdvanceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The inflated view joins root only when attachToRoot is true; root otherwise supplies layout
    // params.
    return ViewDataBinding.<ObnotroAdvanceActivityBinding>inflateInternal(inflater, R.layout.obnotro_advance_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ObnotroAdvanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ObnotroAdvanceActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the view is not attached and gets no container layout params.
    return ViewDataBinding.<ObnotroAdvanceActivityBinding>inflateInternal(inflater, R.layout.obnotro_advance_activity, null, false, component);
  }

  public static ObnotroAdvanceActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ObnotroAdvanceActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // view has to be the root of an obnotro_advance_activity layout.
    return (ObnotroAdvanceActivityBinding)bind(component, view, R.layout.obnotro_advance_activity);
  }
}
