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
 * Binding of layout mall_choice_dialog_item: one field per view with an id, as the code uses them.
 */
public abstract class MallChoiceDialogItemBinding extends ViewDataBinding {
  /**
   * title, tvTip and rcv come from slots 1, 2 and 3 of the mapped array, in that order.
   */
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView tvTip;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  protected MallChoiceDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      android.widget.TextView tvTip,
      androidx.recyclerview.widget.RecyclerView rcv) {
    // The subclass supplies every view, so the field order here must match the constructor's cast
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.tvTip = tvTip;
    this.rcv = rcv;
  }

  @NonNull
  public static MallChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, which is null unless the app has set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root only lends layout params unless attachToRoot is true, in which case the tree is added
    // to it.
    return ViewDataBinding.<MallChoiceDialogItemBinding>inflateInternal(inflater, R.layout.mall_choice_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static MallChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MallChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating without a parent leaves the root element's layout_ attributes unapplied until the
    // view is added somewhere.
    return ViewDataBinding.<MallChoiceDialogItemBinding>inflateInternal(inflater, R.layout.mall_choice_dialog_item, null, false, component);
  }

  public static MallChoiceDialogItemBinding bind(@NonNull View view) {
    // view must be the root of a mall_choice_dialog_item tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MallChoiceDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (MallChoiceDialogItemBinding)bind(component, view, R.layout.mall_choice_dialog_item);
  }
}
