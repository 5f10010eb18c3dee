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
 * Binding of layout scoring_input_dialog: one field per view with an id, as the code uses them.
 */
public abstract class ScoringInputDialogBinding extends ViewDataBinding {
  /**
   * All five views are found by id when the binding is built and stay fixed for its lifetime.
   */
  @NonNull
  public final android.widget.TextView agree;

  @NonNull
  public final android.widget.TextView alertTv;

  @NonNull
  public final android.widget.ImageView closeImg;

  /**
   * inputEt is typed as a TextView, so callers get only the TextView API through this field.
   */
  @NonNull
  public final android.widget.TextView inputEt;

  @NonNull
  public final android.widget.TextView title;

  protected ScoringInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agree,
      android.widget.TextView alertTv,
      android.widget.ImageView closeImg,
      android.widget.TextView inputEt,
      android.widget.TextView title) {
    // _localFieldCount is the number of watched observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.alertTv = alertTv;
    this.closeImg = closeImg;
    this.inputEt = inputEt;
    this.title = title;
  }

  @NonNull
  public static ScoringInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default binding component. root, when given, supplies layout params; attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoringInputDialogBinding>inflateInternal(inflater, R.layout.scoring_input_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ScoringInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoringInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view is not attached and gets no parent layout params.
    return ViewDataBinding.<ScoringInputDialogBinding>inflateInternal(inflater, R.layout.scoring_input_dialog, null, false, component);
  }

  public static ScoringInputDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoringInputDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated scoring_input_dialog layout.
    return (ScoringInputDialogBinding)bind(component, view, R.layout.scoring_input_dialog);
  }
}
