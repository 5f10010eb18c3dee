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
 * Binding of layout mall_choice_dialog_adapter_item: one field per view with an id, as the code uses them.
 */
public abstract class MallChoiceDialogAdapterItemBinding extends ViewDataBinding {
  /**
   * The only view with an id in mall_choice_dialog_adapter_item. It is filled from slot 1 of the
   * mapped array.
   */
  @NonNull
  public final android.widget.TextView content;

  protected MallChoiceDialogAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content) {
    // The view is passed in by the subclass, so this class never looks views up itself.
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static MallChoiceDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallChoiceDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root gives layout params only; the tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<MallChoiceDialogAdapterItemBinding>inflateInternal(inflater, R.layout.mall_choice_dialog_adapter_item, root, attachToRoot, component);
  }

  @NonNull
  public static MallChoiceDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallChoiceDialogAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so layout_ attributes on the root element are not turned into LayoutParams here.
    return ViewDataBinding.<MallChoiceDialogAdapterItemBinding>inflateInternal(inflater, R.layout.mall_choice_dialog_adapter_item, null, false, component);
  }

  public static MallChoiceDialogAdapterItemBinding bind(@NonNull View view) {
    // view must be the root of a tree inflated from this item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallChoiceDialogAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallChoiceDialogAdapterItemBinding)bind(component, view, R.layout.mall_choice_dialog_adapter_item);
  }
}
