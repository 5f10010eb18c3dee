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
 * Binding of layout item_simple_plp: one field per view with an id, as the code uses them.
 */
public abstract class SimplePLPItemBinding extends ViewDataBinding {
  /**
   * Filled from index 1 of the bindings array and never reassigned.
   */
  @NonNull
  public final com.priritia.sonkwoandroid.kit.SimplePLPItemView viewSimplePlpItem;

  protected SimplePLPItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.priritia.sonkwoandroid.kit.SimplePLPItemView viewSimplePlpItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewSimplePlpItem = viewSimplePlpItem;
  }

  @NonNull
  public static SimplePLPItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overload takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimplePLPItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If root is null, attachToRoot has no effect and the layout's root layout params are not
    // resolved against a parent.
    return ViewDataBinding.<SimplePLPItemBinding>inflateInternal(inflater, R.layout.item_simple_plp, root, attachToRoot, component);
  }

  @NonNull
  public static SimplePLPItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimplePLPItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the returned root is never attached; the caller must add it to a
    // container.
    return ViewDataBinding.<SimplePLPItemBinding>inflateInternal(inflater, R.layout.item_simple_plp, null, false, component);
  }

  public static SimplePLPItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimplePLPItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_simple_plp layout; the result is cast to this type.
    return (SimplePLPItemBinding)bind(component, view, R.layout.item_simple_plp);
  }
}
