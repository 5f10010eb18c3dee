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
 * Binding of layout item_memory: one field per view with an id, as the code uses them.
 */
public abstract class ItemMemoryBinding extends ViewDataBinding {
  /**
   * NonNull because text_item is always present in item_memory. The subclass supplies it from slot
   * 1.
   */
  @NonNull
  public final android.widget.TextView textItem;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing observable is bound.
   */
  protected ItemMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textItem = textItem;
  }

  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null. When the view is not attached, root is only used for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMemoryBinding>inflateInternal(inflater, R.layout.item_memory, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is created unattached and without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMemoryBinding>inflateInternal(inflater, R.layout.item_memory, null, false, component);
  }

  public static ItemMemoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMemoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMemoryBinding)bind(component, view, R.layout.item_memory);
  }
}
