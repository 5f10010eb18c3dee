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
 * Binding of layout scroing_choice_dialog_adapter_item: one field per view with an id, as the code uses them.
 */
public abstract class ScroingChoiceDialogAdapterItemBinding extends ViewDataBinding {
  /**
   * Never null: the Impl constructor fills it from slot 1 of the mapped views.
   */
  @NonNull
  public final android.widget.TextView content;

  /**
   * The Impl passes 0 for _localFieldCount, because this layout observes no fields.
   */
  protected ScroingChoiceDialogAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  /**
   * Uses the default component from DataBindingUtil. With attachToRoot true, the inflated view is
   * added to root.
   */
  @NonNull
  public static ScroingChoiceDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScroingChoiceDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScroingChoiceDialogAdapterItemBinding>inflateInternal(inflater, R.layout.scroing_choice_dialog_adapter_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the caller adds the view itself.
   */
  @NonNull
  public static ScroingChoiceDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScroingChoiceDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ScroingChoiceDialogAdapterItemBinding>inflateInternal(inflater, R.layout.scroing_choice_dialog_adapter_item, null, false, component);
  }

  /**
   * Only valid when view is the root of scroing_choice_dialog_adapter_item, since the result is
   * cast to this type.
   */
  public static ScroingChoiceDialogAdapterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScroingChoiceDialogAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ScroingChoiceDialogAdapterItemBinding)bind(component, view, R.layout.scroing_choice_dialog_adapter_item);
  }
}
