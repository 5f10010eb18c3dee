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
 * Binding of layout dialog_select_memory: one field per view with an id, as the code uses them.
 */
public abstract class DialogSelectMemoryBinding extends ViewDataBinding {
  /**
   * Final and assumed non-null. It is set once from the view mapped to R.id.memory_list.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView memoryList;

  protected DialogSelectMemoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView memoryList) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.memoryList = memoryList;
  }

  @NonNull
  public static DialogSelectMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the layout is added to root. With a null root, no parent layout
    // params apply.
    return ViewDataBinding.<DialogSelectMemoryBinding>inflateInternal(inflater, R.layout.dialog_select_memory, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSelectMemoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectMemoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: the root is null and it is not attached.
    return ViewDataBinding.<DialogSelectMemoryBinding>inflateInternal(inflater, R.layout.dialog_select_memory, null, false, component);
  }

  public static DialogSelectMemoryBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectMemoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of an inflated dialog_select_memory.
    return (DialogSelectMemoryBinding)bind(component, view, R.layout.dialog_select_memory);
  }
}
