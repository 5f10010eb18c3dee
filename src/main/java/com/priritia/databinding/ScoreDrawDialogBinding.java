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
 * Binding of layout score_draw_dialog: one field per view with an id, as the code uses them.
 */
public abstract class ScoreDrawDialogBinding extends ViewDataBinding {
  /**
   * All five views are found by id when the binding is built and stay fixed afterwards.
   */
  @NonNull
  public final android.widget.TextView agree;

  @NonNull
  public final android.widget.ImageView closeImg;

  @NonNull
  public final android.widget.TextView text1;

  @NonNull
  public final android.widget.TextView text2;

  @NonNull
  public final android.widget.TextView title;

  protected ScoreDrawDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView agree,
      android.widget.ImageView closeImg,
      android.widget.TextView text1,
      android.widget.TextView text2,
      android.widget.TextView title) {
    // _localFieldCount is the number of watched observable fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.agree = agree;
    this.closeImg = closeImg;
    this.text1 = text1;
    this.text2 = text2;
    this.title = title;
  }

  @NonNull
  public static ScoreDrawDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Default binding component. root, when given, supplies layout params; attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoreDrawDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ScoreDrawDialogBinding>inflateInternal(inflater, R.layout.score_draw_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ScoreDrawDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ScoreDrawDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent, so the view is not attached and gets no parent layout params.
    return ViewDataBinding.<ScoreDrawDialogBinding>inflateInternal(inflater, R.layout.score_draw_dialog, null, false, component);
  }

  public static ScoreDrawDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScoreDrawDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated score_draw_dialog layout.
    return (ScoreDrawDialogBinding)bind(component, view, R.layout.score_draw_dialog);
  }
}
