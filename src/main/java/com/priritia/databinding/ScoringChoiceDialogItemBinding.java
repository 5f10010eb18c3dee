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
 * Binding of layout scoring_choice_dialog_item: one field per view with an id, as the code uses them.
 */
public abstract class ScoringChoiceDialogItemBinding extends ViewDataBinding {
  /**
   * Both views are found by id when the binding is built and stay fixed for its lifetime.
   */
  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcv;

  protected ScoringChoiceDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView title,
      androidx.recyclerview.widget.RecyclerView rcv) {
    // _localFieldCount counts the watched observable fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.rcv = rcv;
  }

  @NonNull
  public static ScoringChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default binding component. root, when given, supplies layout params; attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoringChoiceDialogItemBinding>inflateInternal(inflater, R.layout.scoring_choice_dialog_item, root, attachToRoot, component);
  }

  @NonNull
  public static ScoringChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringChoiceDialogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the view is not attached and gets no parent layout params.
    return ViewDataBinding.<ScoringChoiceDialogItemBinding>inflateInternal(inflater, R.layout.scoring_choice_dialog_item, null, false, component);
  }

  public static ScoringChoiceDialogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoringChoiceDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated scoring_choice_dialog_item layout.
    return (ScoringChoiceDialogItemBinding)bind(component, view, R.layout.scoring_choice_dialog_item);
  }
}
