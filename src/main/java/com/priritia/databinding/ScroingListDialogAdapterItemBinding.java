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
 * Binding of layout scroing_list_dialog_adapter_item: one field per view with an id, as the code uses them.
 */
public abstract class ScroingListDialogAdapterItemBinding extends ViewDataBinding {
  /**
   * Never null: the Impl constructor fills it from slot 1 of the mapped views.
   */
  @NonNull
  public final android.widget.TextView content;

  /**
   * The Impl passes 0 for _localFieldCount, because this layout observes no fields.
   */
  protected ScroingListDialogAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ScroingListDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScroingListDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScroingListDialogAdapterItemBinding>inflateInternal(inflater, R.layout.scroing_list_dialog_adapter_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the view itself.
   */
  @NonNull
  public static ScroingListDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScroingListDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScroingListDialogAdapterItemBinding>inflateInternal(inflater, R.layout.scroing_list_dialog_adapter_item, null, false, component);
  }

  /**
   * Only valid when view is the root of scroing_list_dialog_adapter_item, since the result is cast
   * to this type.
   */
  public static ScroingListDialogAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScroingListDialogAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScroingListDialogAdapterItemBinding)bind(component, view, R.layout.scroing_list_dialog_adapter_item);
  }
}
