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
 * Binding of layout give_away_custom_item_layout: one field per view with an id, as the code uses them.
 */
public abstract class GiveAwayCustomItemLayoutBinding extends ViewDataBinding {
  /**
   * No view fields: this layout has no views with ids, so the constructor only passes the count
   * through.
   */
  protected GiveAwayCustomItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The implementation passes 0 local fields, as nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GiveAwayCustomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default component registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayCustomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GiveAwayCustomItemLayoutBinding>inflateInternal(inflater, R.layout.give_away_custom_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GiveAwayCustomItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveAwayCustomItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout params declared on the root in XML are not applied at inflation.
    return ViewDataBinding.<GiveAwayCustomItemLayoutBinding>inflateInternal(inflater, R.layout.give_away_custom_item_layout, null, false, component);
  }

  public static GiveAwayCustomItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GiveAwayCustomItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of give_away_custom_item_layout; the cast depends on the binding
    // found for it being this type.
    return (GiveAwayCustomItemLayoutBinding)bind(component, view, R.layout.give_away_custom_item_layout);
  }
}
